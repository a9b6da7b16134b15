package com.hp.it.egitsbs.core.client.interfaces;

import com.hp.it.egitsbs.core.client.beans.ServiceRequest;
import com.hp.it.egitsbs.core.client.beans.ServiceResponse;

import org.jboss.resteasy.client.ClientResponse;

/**
 * Package-private, so only types in this package can implement or reference it. The two
 * processResponse overloads differ only in whether the raw ClientResponse is passed along with the
 * payload.
 */
interface ServiceRequestHandler {
	/**
	 * Called to apply any pre-request authentication information
	 */
	void applyAuthInfo(final ServiceRequest payload);

	/**
	 * Called for request validation
	 * 
	 * @return - true if the request should continue, false if not
	 */
	boolean validateRequest(final ServiceRequest request);

	/**
	 * Called after a response is received
	 * 
	 * @return - true if the client can work with the response, false if not
	 */
	boolean processResponse(final ClientResponse<?> clientResponse,
			final ServiceResponse<?> payload);

	/**
	 * Called after a response is received
	 * 
	 * @return - true if the client can work with the response, false if not
	 */
	boolean processResponse(final ServiceResponse<?> payload);
}
