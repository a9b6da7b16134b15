/*
 * Tests ClientImplementation without a network. It covers URL building from lifecycle patterns and
 * system properties, copying cached credentials into a request, filling in a blank unit-of-work
 * id, and which status codes processResponse accepts. It also covers how the lifecycle and
 * data-source type are read from properties. Tests that set properties depend on the @After method
 * to remove them.
 */
package com.hp.it.egitsbs.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.hp.it.egitsbs.core.client.beans.ServiceAuthentication;
import com.hp.it.egitsbs.core.client.beans.ServiceRequest;
import com.hp.it.egitsbs.core.client.beans.ServiceResponse;
import com.hp.it.egitsbs.core.client.enums.DataSourceType;
import com.hp.it.egitsbs.core.client.enums.LifeCycle;
import com.hp.it.egitsbs.core.shared.exceptions.CoreServiceException;

import org.junit.After;
import org.junit.Test;

public class ClientImplementationTest {

	/**
	 * System properties last for the whole JVM, so a company or pattern left by one test would
	 * change the URLs or lookups of the next.
	 */
	@After
	public void clearProperties() {
		for (String name : new String[] { "egitsbs.company", "egitsbs.dev.pattern", "sbs.http.pattern",
				"sbs.lifecycle", "sbs.datasourcetype" }) {
			System.clearProperty(name);
		}
	}

	/**
	 * Builds a DEV URL for category orders with versions 1, 2 and 3, which the default pattern
	 * joins as v1.2.3.
	 */
	private static String devURL() {
		return new ClientImplementation().generateURL(LifeCycle.DEV, "orders", "1", "2", "3");
	}

	@Test
	public void generateURLFillsCompanyAndDomain() {
		// With no egitsbs.company set, a default domain is used. Each accepted value switches the
		// domain, and one of them also changes the host prefix. The value is matched by case, so
		// the lowercase form throws a CoreServiceException.
		assertEquals("https://services-dev.corp.example/orders/v1.2.3", devURL());
		System.setProperty("egitsbs.company", "HPE");
		assertEquals("https://services-dev.enterprise.example.com/orders/v1.2.3", devURL());
		System.setProperty("egitsbs.company", "HPI");
		assertEquals("https://services-hpi-dev.inc.example.com/orders/v1.2.3", devURL());
		System.setProperty("egitsbs.company", "hpi");
		assertThrows(CoreServiceException.class, ClientImplementationTest::devURL);
	}

	@Test
	public void generateURLChoosesPattern() {
		ClientImplementation client = new ClientImplementation();
		// A null lifecycle falls back to a local default URL instead of failing.
		assertEquals("https://localhost:8443/orders/v1.2.3", client.generateURL(null, "orders", "1", "2", "3"));
		// A pattern set on the instance replaces the default for that lifecycle. Placeholders it
		// leaves out, here the three version parts, are simply not used, and ${serviceLifecycle}
		// becomes the lowercase name, so PROD gives prod.
		client.setURLPattern(LifeCycle.PROD, "https://${serviceLifecycle}.${fqdn}/${serviceCategory}");
		assertEquals("https://prod.corp.example/orders", client.generateURL(LifeCycle.PROD, "orders", "1", "2", "3"));

		// devURL makes a new client, which picks up this property as its DEV pattern;
		// ${versionMinor} is filled with 2.
		System.setProperty("egitsbs.dev.pattern", "http://127.0.0.1:9/${serviceCategory}/${versionMinor}");
		assertEquals("http://127.0.0.1:9/orders/2", devURL());
	}

	@Test
	public void applyAuthInfoNeedsCachedCredentials() {
		ClientImplementation client = new ClientImplementation();
		ServiceRequest request = new ServiceRequest();
		// Without cached credentials the call throws with status 401 rather than sending a request
		// with no identity.
		CoreServiceException e = assertThrows(CoreServiceException.class, () -> client.applyAuthInfo(request));
		assertEquals(401, e.getStatusCode());

		client.setCachedAuthentication(new ServiceAuthentication("app", "secret"));
		client.applyAuthInfo(request);
		assertEquals("app", request.getApplicationId());
		assertEquals("secret", request.getApplicationPasswd());
	}

	@Test
	public void validateRequestFillsBlankUnitOfWorkId() {
		ClientImplementation client = new ClientImplementation();
		ServiceRequest request = new ServiceRequest();
		// A whitespace-only id counts as blank and gets replaced by a generated one. An id with
		// content, as in the second half, is kept.
		request.setUnitOfWorkId("  ");
		assertTrue(client.validateRequest(request));
		assertFalse(request.getUnitOfWorkId().trim().isEmpty());

		request.setUnitOfWorkId("uow-1");
		client.validateRequest(request);
		assertEquals("uow-1", request.getUnitOfWorkId());
	}

	@Test
	public void checkStatusCodeAcceptsSuccessAndTwoRedirects() {
		ClientImplementation client = new ClientImplementation();
		ServiceResponse<String> response = new ServiceResponse<String>();
		// Accepted codes are 200 through 299 plus 302 and 307. The edges 199, 299 and 300, and the
		// redirects 301 and 304, pin the range down.
		for (int code : new int[] { 200, 204, 299, 302, 307 }) {
			response.setStatusCode(code);
			assertTrue(String.valueOf(code), client.checkStatusCode(response));
		}
		for (int code : new int[] { 199, 300, 301, 304, 404 }) {
			response.setStatusCode(code);
			assertFalse(String.valueOf(code), client.checkStatusCode(response));
		}
		// The response still has 404 from the last loop pass. processResponse turns that into an
		// exception carrying 404, with the status description as its message.
		response.setStatusDescription("Not Found");
		CoreServiceException e = assertThrows(CoreServiceException.class, () -> client.processResponse(response));
		assertEquals(404, e.getStatusCode());
		assertEquals("Not Found", e.getMessage());
	}

	@Test
	public void determineLifeCycleAndDataSourceTypeReadProperties() {
		// With neither property set, both lookups give null instead of a default.
		assertNull(ClientImplementation.determineLifeCycle());
		assertNull(ClientImplementation.determineDataSourceType());

		System.setProperty("sbs.lifecycle", "ITG1");
		System.setProperty("sbs.datasourcetype", "MOCK_ACCESS_LAYER");
		assertEquals(LifeCycle.ITG1, ClientImplementation.determineLifeCycle());
		assertEquals(DataSourceType.MOCK_ACCESS_LAYER, ClientImplementation.determineDataSourceType());

		// Values must match the constant names exactly, so a lowercase or shortened name throws
		// IllegalArgumentException rather than giving null.
		System.setProperty("sbs.lifecycle", "itg1");
		System.setProperty("sbs.datasourcetype", "MOCK");
		assertThrows(IllegalArgumentException.class, ClientImplementation::determineLifeCycle);
		assertThrows(IllegalArgumentException.class, ClientImplementation::determineDataSourceType);
	}
}
