/*
 * Makes one round trip to a service on the LOCAL lifecycle. It caches credentials, builds the URL,
 * creates a RESTEasy proxy for SharedBusinessServiceServerResource, prepares one request and calls
 * healthCheck and getServiceAPI. It then prints both results and writes a FULL transport log from
 * the thread's activity list. The steps must keep this order: the request needs the cached
 * credentials, and the log needs the timed activity.
 */
package com.hp.it.egitsbs.core.example;

import com.hp.it.egitsbs.core.client.ClientImplementation;
import com.hp.it.egitsbs.core.client.beans.ServiceAPI;
import com.hp.it.egitsbs.core.client.beans.ServiceAuthentication;
import com.hp.it.egitsbs.core.client.beans.ServiceRequest;
import com.hp.it.egitsbs.core.client.enums.LifeCycle;
import com.hp.it.egitsbs.core.client.enums.LoggingLevelOfDetail;
import com.hp.it.egitsbs.core.client.interfaces.SharedBusinessServiceServerResource;
import com.hp.it.egitsbs.core.client.logging.ClientActivity.CLIENT_ACTIVITY;
import com.hp.it.egitsbs.core.client.logging.ClientActivityTracker;

import java.util.Collections;

import org.jboss.resteasy.client.ProxyFactory;

/**
 * An example service client: calls a service's healthCheck and getServiceAPI through the library.
 * The LOCAL lifecycle's URL pattern is taken from the egitsbs.local.pattern system property.
 */
public class ExampleClient extends ClientImplementation {

	public static void main(String[] args) {
		new ExampleClient().run();
	}

	private void run() {
		// Must come before applyAuthInfo, which throws a CoreServiceException with status 401 when
		// no credentials are cached.
		setCachedAuthentication(new ServiceAuthentication("example-app", "example-key"));
		String url = generateURL(LifeCycle.LOCAL, "example", "1", "0", "0");
		SharedBusinessServiceServerResource service = ProxyFactory.create(SharedBusinessServiceServerResource.class, url);

		ServiceRequest request = new ServiceRequest();
		applyAuthInfo(request);
		validateRequest(request);

		ClientActivityTracker.startFrameworkActivity(CLIENT_ACTIVITY.CLIENT_EXECUTE_METHOD);
		// processResponse hands back the payload of an accepted reply and throws a
		// CoreServiceException with the reply's status code and description otherwise, so a
		// refused call ends the run here.
		String health = processResponse(service.healthCheck(request));
		ServiceAPI api = processResponse(service.getServiceAPI(request));
		ClientActivityTracker.endFrameworkActivity(CLIENT_ACTIVITY.CLIENT_EXECUTE_METHOD);

		System.out.println("healthCheck: " + health);
		System.out.println("getServiceAPI: " + api);
		// The entry goes to standard error, and its Duration is the elapsed time of the
		// CLIENT_EXECUTE_METHOD activity timed above.
		generateTransportLog(ClientActivityTracker.getActivityList(), LoggingLevelOfDetail.FULL, "example",
				SharedBusinessServiceServerResource.METHOD_GETSERVICEAPI, request.getApplicationId(),
				String.valueOf(request.isTestRequest()), request.getUnitOfWorkId(), "200", "ServiceAPI", api,
				Collections.<String>emptyList());
	}
}
