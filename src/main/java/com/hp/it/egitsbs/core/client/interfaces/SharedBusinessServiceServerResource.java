/*
 * RESTEasy client-proxy contract for two framework calls. Each method issues a GET to the relative
 * path named by its constant and binds the ServiceRequest fields into the request through @Form.
 * It returns the raw ClientResponse, whose entity is a ServiceResponse read as JSON.
 */
package com.hp.it.egitsbs.core.client.interfaces;

import com.hp.it.egitsbs.core.client.beans.ServiceAPI;
import com.hp.it.egitsbs.core.client.beans.ServiceRequest;
import com.hp.it.egitsbs.core.client.beans.ServiceResponse;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.jboss.resteasy.annotations.Form;
import org.jboss.resteasy.client.ClientResponse;

public interface SharedBusinessServiceServerResource {

	public static final String METHOD_HEALTHCHECK = "healthCheck";
	public static final String METHOD_GETSERVICEAPI = "getServiceAPI";
	public static final String JSON = "application/json";

	@GET
	@Path(METHOD_HEALTHCHECK)
	@Produces(JSON)
	ClientResponse<ServiceResponse<String>> healthCheck(
			@Form ServiceRequest request);

	@GET
	@Path(METHOD_GETSERVICEAPI)
	@Produces(JSON)
	ClientResponse<ServiceResponse<ServiceAPI>> getServiceAPI(
			@Form ServiceRequest request);

}
