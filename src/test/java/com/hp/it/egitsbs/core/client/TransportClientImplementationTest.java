/*
 * Checks TransportClientImplementation's URLs for every lifecycle, with both an instance pattern
 * and the http switch. It also checks that initializeRequest fills a request with credentials,
 * flags and the client's single unit-of-work id.
 */
package com.hp.it.egitsbs.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.hp.it.egitsbs.core.client.beans.ServiceAuthentication;
import com.hp.it.egitsbs.core.client.beans.ServiceRequest;
import com.hp.it.egitsbs.core.client.enums.LifeCycle;
import com.hp.it.egitsbs.core.shared.exceptions.CoreServiceException;

import org.junit.After;
import org.junit.Test;

public class TransportClientImplementationTest {

	/**
	 * Removes the http switch so it does not change the URLs of later tests in the same JVM.
	 */
	@After
	public void clearProperties() {
		System.clearProperty("sbs.http.pattern");
	}

	@Test
	public void generateURLServesEveryLifeCycle() {
		TransportClientImplementation client = new TransportClientImplementation();
		for (LifeCycle lifecycle : LifeCycle.values()) {
			// Every lifecycle has a default https pattern. The mixed-case category comes out
			// lowercase, and the interface argument is absent from the default path.
			String url = client.generateURL(lifecycle, "Orders", "Lines", "1", "0", "0");
			assertTrue(url, url.startsWith("https://") && url.endsWith("/orders/v1.0.0"));
		}
		// An instance pattern for ETE2 gives the lifecycle, category and interface, each in
		// lowercase.
		client.setURLPattern(LifeCycle.ETE2, "/${serviceLifecycle}/${serviceCategory}/${serviceInterface}");
		assertEquals("/ete2/orders/lines", client.generateURL(LifeCycle.ETE2, "Orders", "Lines", "1", "0", "0"));

		// The property is set before a new instance is made. With the value TRUE, the URL uses
		// http instead of https.
		System.setProperty("sbs.http.pattern", "TRUE");
		String url = new TransportClientImplementation().generateURL(LifeCycle.FUT3, "orders", "lines", "1", "0", "0");
		assertEquals("http://services-fut3.company.example/orders/v1.0.0", url);
	}

	@Test
	public void initializeRequestAppliesCredentialsFlagsAndOneUnitOfWork() {
		TransportClientImplementation client = new TransportClientImplementation();
		// Like ClientImplementation, the call throws with status 401 when no credentials are
		// cached.
		CoreServiceException e = assertThrows(CoreServiceException.class,
				() -> client.initializeRequest(new ServiceRequest()));
		assertEquals(401, e.getStatusCode());

		client.setCachedAuthentication(new ServiceAuthentication("app", "secret"));
		client.setTestFlag(false);
		client.setMockFlag(true);
		client.setStubFlag(true);
		ServiceRequest first = new ServiceRequest();
		ServiceRequest second = new ServiceRequest();
		// Both requests get the same unit-of-work id, so the id is held by the client rather than
		// made per request. The three flags are copied as set.
		client.initializeRequest(first);
		client.initializeRequest(second);

		assertEquals("app", second.getApplicationId());
		assertEquals("secret", second.getApplicationPasswd());
		assertNotNull(first.getUnitOfWorkId());
		assertEquals(first.getUnitOfWorkId(), second.getUnitOfWorkId());
		assertEquals(Boolean.FALSE, second.isTestRequest());
		assertEquals(Boolean.TRUE, second.isMockRequest());
		assertEquals(Boolean.TRUE, second.isStubRequest());
	}
}
