/*
 * One loopback HttpServer, started in the constructor and shut by stop, sends every path to
 * handle. Missing credential headers give 401 before the path is checked. An unknown path gives
 * 404 with a null payload. getServiceAPI lists SharedBusinessService's public methods by
 * reflection, and main takes the port from the standin.port property.
 */
package com.hp.it.egitsbs.core.stub;

import com.hp.it.egitsbs.core.client.beans.ServiceAPI;
import com.hp.it.egitsbs.core.client.beans.ServiceMethodAPI;
import com.hp.it.egitsbs.core.client.beans.ServiceParameterAPI;
import com.hp.it.egitsbs.core.client.beans.ServiceResponse;
import com.hp.it.egitsbs.core.client.interfaces.SharedBusinessService;
import com.hp.it.egitsbs.core.client.interfaces.SharedBusinessServiceServerResource;
import com.hp.it.egitsbs.core.shared.exceptions.ServiceStandardErrorCodes;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for a remote shared business service, which can't be had here: a small HTTP server on
 * loopback, outside the library's jar. It answers GET .../healthCheck and GET .../getServiceAPI of
 * SharedBusinessServiceServerResource with a ServiceResponse in JSON that echoes the caller's
 * unit-of-work id, and 401 to a request without the application id and key headers. Its port is
 * the system property standin.port, 0 (the default) for any free one.
 */
public class StandInService implements SharedBusinessService {

	private final HttpServer server;

	public StandInService(int port) throws IOException {
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		this.server.createContext("/", this::handle);
		this.server.start();
	}

	public final String getBaseURL() {
		return "http://" + this.server.getAddress().getHostString() + ":" + this.server.getAddress().getPort();
	}

	public final void stop() {
		this.server.stop(0);
	}

	@Override
	public String healthCheck() {
		return getClass().getSimpleName() + " is up";
	}

	/**
	 * Describes this service's own methods.
	 */
	@Override
	public ServiceAPI getServiceAPI() {
		ServiceAPI api = new ServiceAPI();
		api.setServiceCategory(getClass().getSimpleName());
		for (Method method : SharedBusinessService.class.getMethods()) {
			ServiceMethodAPI methodAPI = new ServiceMethodAPI();
			methodAPI.setMethodName(method.getName());
			methodAPI.setMethodSignature(method.toGenericString());
			methodAPI.setMethodReturnType(method.getReturnType().getSimpleName());
			for (Parameter parameter : method.getParameters()) {
				methodAPI.addMethodParameter(new ServiceParameterAPI(parameter.getType().getSimpleName(), parameter.getName()));
			}
			api.addServiceMethod(methodAPI);
		}
		return api;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Headers headers = exchange.getRequestHeaders();
		String path = exchange.getRequestURI().getPath();
		ServiceStandardErrorCodes status = ServiceStandardErrorCodes.SC_200;
		Object payload = null;
		if (headers.getFirst("X-HP-SBS-ApplicationId") == null || headers.getFirst("X-HP-SBS-ApplicationKey") == null) {
			status = ServiceStandardErrorCodes.SC_401;
		} else if (path.endsWith("/" + SharedBusinessServiceServerResource.METHOD_HEALTHCHECK)) {
			payload = healthCheck();
		} else if (path.endsWith("/" + SharedBusinessServiceServerResource.METHOD_GETSERVICEAPI)) {
			payload = getServiceAPI();
		} else {
			status = ServiceStandardErrorCodes.SC_404;
		}
		ServiceResponse<Object> response = new ServiceResponse<Object>();
		response.setStatusCode(status.getCode());
		response.setStatusDescription(status.getMsg());
		response.setUnitOfWorkId(headers.getFirst("X-HP-SBS-SessionContext"));
		response.setPayload(payload);
		byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", SharedBusinessServiceServerResource.JSON);
		exchange.sendResponseHeaders(status.getCode(), body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new StandInService(Integer.getInteger("standin.port", 0)).getBaseURL());
	}
}
