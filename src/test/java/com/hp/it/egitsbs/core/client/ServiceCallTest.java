/*
 * Sends real HTTP calls through RESTEasy proxies to a StandInService started once on a free
 * loopback port. The proxy URLs come from ClientImplementation or TransportClientImplementation
 * with a LOCAL pattern that points at that server. The tests check both payloads, a 401 refusal,
 * that the unit-of-work id is echoed back, and processResponseWithClass on a hand-built request.
 * All tests share the one server, which the @AfterClass method stops.
 */
package com.hp.it.egitsbs.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.hp.it.egitsbs.core.client.beans.ServiceAPI;
import com.hp.it.egitsbs.core.client.beans.ServiceAuthentication;
import com.hp.it.egitsbs.core.client.beans.ServiceMethodAPI;
import com.hp.it.egitsbs.core.client.beans.ServiceRequest;
import com.hp.it.egitsbs.core.client.beans.ServiceResponse;
import com.hp.it.egitsbs.core.client.enums.LifeCycle;
import com.hp.it.egitsbs.core.client.interfaces.SharedBusinessServiceServerResource;
import com.hp.it.egitsbs.core.shared.exceptions.CoreServiceException;
import com.hp.it.egitsbs.core.stub.StandInService;

import org.jboss.resteasy.client.ClientRequest;
import org.jboss.resteasy.client.ClientResponse;
import org.jboss.resteasy.client.ProxyFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceCallTest {

	/**
	 * Only the category and major version reach the path, for example /orders/v1. The server
	 * matches only the path's last segment, so this prefix is free to vary.
	 */
	private static final String PATTERN_SUFFIX = "/${serviceCategory}/v${versionMajor}";

	private static StandInService standIn;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Port 0 lets the system choose a free port, and getBaseURL reports the port actually
		// bound.
		standIn = new StandInService(0);
	}

	@AfterClass
	public static void stopStandIn() {
		standIn.stop();
	}

	/**
	 * The LOCAL pattern is set on this same client before generateURL, because generateURL reads
	 * the pattern the instance holds.
	 */
	private static SharedBusinessServiceServerResource proxy(ClientImplementation client) {
		client.setURLPattern(LifeCycle.LOCAL, standIn.getBaseURL() + PATTERN_SUFFIX);
		String url = client.generateURL(LifeCycle.LOCAL, "orders", "1", "0", "0");
		return ProxyFactory.create(SharedBusinessServiceServerResource.class, url);
	}

	@Test
	public void clientReadsBothPayloads() {
		ClientImplementation client = new ClientImplementation();
		SharedBusinessServiceServerResource service = proxy(client);
		client.setCachedAuthentication(new ServiceAuthentication("app", "secret"));
		ServiceRequest request = new ServiceRequest();
		client.applyAuthInfo(request);
		// The credentials applied here are what let the server answer 200. Without them it answers
		// 401, as the next test shows.
		client.validateRequest(request);

		String health = client.processResponse(service.healthCheck(request));
		assertEquals(standIn.healthCheck(), health);
		ServiceAPI api = client.processResponse(service.getServiceAPI(request));
		// The server lists the public methods of SharedBusinessService, so exactly these two names
		// are expected.
		assertEquals(2, api.getServiceMethods().size());
		for (ServiceMethodAPI method : api.getServiceMethods()) {
			assertTrue(method.getMethodName(), method.getMethodName().equals("healthCheck")
					|| method.getMethodName().equals("getServiceAPI"));
		}
	}

	@Test
	public void requestWithoutCredentialsIsRefused() {
		ClientImplementation client = new ClientImplementation();
		// The server answers 401 with the reason phrase "Unauthorized", and processResponse
		// carries both into the exception.
		ClientResponse<ServiceResponse<String>> response = proxy(client).healthCheck(new ServiceRequest());
		CoreServiceException e = assertThrows(CoreServiceException.class, () -> client.processResponse(response));
		assertEquals(401, e.getStatusCode());
		assertEquals("Unauthorized", e.getMessage());
	}

	@Test
	public void transportClientCallsTheSameService() {
		TransportClientImplementation client = new TransportClientImplementation();
		client.setURLPattern(LifeCycle.LOCAL, standIn.getBaseURL() + PATTERN_SUFFIX);
		// The transport variant takes an extra interface argument. This pattern leaves it out, so
		// the URL reaches the same path as above.
		String url = client.generateURL(LifeCycle.LOCAL, "orders", "lines", "1", "0", "0");
		SharedBusinessServiceServerResource service = ProxyFactory.create(SharedBusinessServiceServerResource.class, url);
		client.setCachedAuthentication(new ServiceAuthentication("app", "secret"));
		ServiceRequest request = new ServiceRequest();
		// initializeRequest applies the cached credentials and the client's unit-of-work id in one
		// call.
		client.initializeRequest(request);

		ClientResponse<ServiceResponse<String>> response = service.healthCheck(request);
		assertEquals(standIn.healthCheck(), client.processResponse(response));
		// The server copies its session-context header into the response's unit-of-work id, so
		// equality shows that the client sent its own id in that header.
		assertEquals(client.getUnitOfWorkId(), response.getEntity().getUnitOfWorkId());
	}

	@Test
	public void processResponseWithClassHandsBackOtherEntity() throws Exception {
		ClientImplementation client = new ClientImplementation();
		// A raw ClientRequest is built by hand, so the credential headers are set directly, and
		// the path must end with healthCheck for the server to match it.
		ClientRequest request = new ClientRequest(standIn.getBaseURL() + "/orders/v1/healthCheck");
		request.header("X-HP-SBS-ApplicationId", "app").header("X-HP-SBS-ApplicationKey", "secret");
		// With String.class the reply's body comes back as JSON text, which
		// ServiceResponse.valueOf parses into the payload.
		String json = client.processResponseWithClass(request.get(String.class), String.class);
		assertEquals(standIn.healthCheck(), ServiceResponse.valueOf(json).getPayload());
	}
}
