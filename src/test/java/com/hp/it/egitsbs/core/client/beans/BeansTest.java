/*
 * Round-trips the client beans through JSON, by comparing toString with valueOf or a JSON
 * constructor, and through XML with the JAXBContext that CoreJaxbContextResolver gives for
 * ServiceResponse. It also checks the fields some constructors derive: the short service name, the
 * jar file name and memory usage. Finally it checks that copying a request keeps its unit-of-work
 * id and flags.
 */
package com.hp.it.egitsbs.core.client.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.it.egitsbs.core.client.enums.DataSourceType;
import com.hp.it.egitsbs.core.client.enums.LifeCycle;
import com.hp.it.egitsbs.core.client.enums.LoggingLevelOfDetail;
import com.hp.it.egitsbs.core.client.serialization.CoreJaxbContextResolver;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class BeansTest {

	private static ServiceAPI serviceAPI() {
		// Only the name, signature and return type go in through the constructor. The two
		// parameters and the annotation are added afterwards, so their order is that of these
		// calls.
		ServiceMethodAPI method = new ServiceMethodAPI("find", "find(String, int)", "String", null, null);
		method.addMethodParameter(new ServiceParameterAPI("String", "name"));
		method.addMethodParameter(new ServiceParameterAPI("int", "limit"));
		method.addMethodAnnotation("@GET");
		return new ServiceAPI("orders", "1.0", Collections.singletonList(method));
	}

	/**
	 * The shared template: unit of work uow-1 and status 200 OK, with the given payload.
	 */
	private static ServiceResponse<Object> response(Object payload) {
		ServiceResponse<Object> response = new ServiceResponse<Object>();
		response.setUnitOfWorkId("uow-1");
		response.setStatusCode(200);
		response.setStatusDescription("OK");
		response.setPayload(payload);
		return response;
	}

	/** Marshals the response through the resolver's context, checks the round trip, returns the XML. */
	private static String xmlRoundTrip(ServiceResponse<Object> response) throws Exception {
		// The context is asked for by ServiceResponse. Comparing payload classes after the round
		// trip shows that the XML restored the concrete payload type.
		JAXBContext context = new CoreJaxbContextResolver().getContext(ServiceResponse.class);
		assertNotNull(context);
		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(response, xml);
		ServiceResponse<?> back = (ServiceResponse<?>) context.createUnmarshaller()
				.unmarshal(new StringReader(xml.toString()));
		assertEquals(200, back.getStatusCode());
		assertEquals("uow-1", back.getUnitOfWorkId());
		assertEquals(response.getPayload().getClass(), back.getPayload().getClass());
		return xml.toString();
	}

	@Test
	public void jsonRoundTrips() {
		ServiceAPI api = serviceAPI();
		// Index 1 being limit shows that parameter order survives. Equal toString output shows
		// that nothing else was lost.
		ServiceAPI apiBack = ServiceAPI.valueOf(api.toString());
		assertEquals("limit", apiBack.getServiceMethods().get(0).getMethodParameters().get(1).getParameterName());
		assertEquals(api.toString(), apiBack.toString());

		// The service name keeps only the text after the last inner dot, so com.x.Orders gives
		// Orders. A leading dot (.Orders) or trailing dot (Orders.) leaves the name as given.
		ServiceHealthCheck check = ServiceHealthCheck.valueOf(new ServiceHealthCheck("com.x.Orders", "UP").toString());
		assertEquals("Orders", check.getService());
		assertEquals("UP", check.getStatus());
		assertEquals(".Orders", new ServiceHealthCheck(".Orders", "UP").getService());
		assertEquals("Orders.", new ServiceHealthCheck("Orders.", "UP").getService());

		ServiceMemoryData memory = new ServiceMemoryData("JVM Heap", 1L, 2L, 3L, 4L, 0.5);
		assertEquals(memory.toString(), ServiceMemoryData.valueOf(memory.toString()).toString());

		// Text that is not JSON gives null rather than an exception.
		assertNull(ServiceHealthCheck.valueOf("not json"));
	}

	@Test
	public void responseRebuiltFromItsJson() {
		ServiceResponse<Object> response = response(null);
		response.setMockRequest(true);
		response.setPayload(serviceAPI());
		// The constructor rebuilds a response from its own JSON. The description, the mock flag
		// and the nested payload all come back.
		ServiceResponse<Object> rebuilt = new ServiceResponse<Object>(response.toString());
		assertEquals("OK", rebuilt.getStatusDescription());
		assertEquals(Boolean.TRUE, rebuilt.isMockRequest());
		assertEquals(response.toString(), rebuilt.toString());
		// The rebuilt status follows the text it is given, so 404 and its description replace the
		// earlier 200 OK.
		response.setStatusCode(404);
		response.setStatusDescription("Not Found");
		assertEquals("Not Found", new ServiceResponse<Object>(response.toString()).getStatusDescription());
		assertEquals(404, new ServiceResponse<Object>(response.toString()).getStatusCode());
	}

	@Test
	public void xmlRoundTripsThroughResolverContext() throws Exception {
		String apiXml = xmlRoundTrip(response(serviceAPI()));
		// The parameterName element shows that nested method parameters are written out.
		assertTrue(apiXml, apiXml.contains("<parameterName>limit</parameterName>"));

		// Only the file name of the jar path is kept, and the enums are written by constant name.
		ServiceStatusData status = new ServiceStatusData(LifeCycle.ITG2, DataSourceType.MOCK_ACCESS_LAYER,
				LoggingLevelOfDetail.FULL, "/opt/lib/orders.jar");
		String statusXml = xmlRoundTrip(response(status));
		for (String element : new String[] { "<serviceJar>orders.jar</serviceJar>", "<lifeCycle>ITG2</lifeCycle>",
				"<dataSourceType>MOCK_ACCESS_LAYER</dataSourceType>", "<loggingLevelOfDetail>FULL</loggingLevelOfDetail>" }) {
			assertTrue(element, statusXml.contains(element));
		}
		// A path with backslashes gives the same file name, so both separators are handled.
		assertEquals("orders.jar", new ServiceStatusData(LifeCycle.ITG2, DataSourceType.MOCK_ACCESS_LAYER,
				LoggingLevelOfDetail.FULL, "C:\\lib\\orders.jar").getserviceJar());

		String memoryXml = xmlRoundTrip(response(new ServiceMemoryData("JVM Heap", 1L, 2L, 3L, 4L, 0.5)));
		// The fourth long argument, 4, is written as usedMemory.
		assertTrue(memoryXml, memoryXml.contains("<usedMemory>4</usedMemory>"));

		// Registering the same class twice keeps one entry, as the frequency check shows. Classes
		// are registered before the context is requested below, so that context knows them.
		CoreJaxbContextResolver.addPayloadClass(ServicePerformanceSummary.class);
		CoreJaxbContextResolver.addPayloadClass(ServicePerformanceSummary.class);
		assertEquals(1, Collections.frequency(Arrays.asList(CoreJaxbContextResolver.getPayloadClass()), ServicePerformanceSummary.class));
		CoreJaxbContextResolver.addPayloadClass(ServicePerformanceDetail.class);
		JAXBContext context = new CoreJaxbContextResolver().getContext(ServiceResponse.class);
		StringWriter summaryXml = new StringWriter();
		// The summary is marshalled as a root element on its own, and it unmarshals back to the
		// same class.
		context.createMarshaller().marshal(new ServicePerformanceSummary(), summaryXml);
		assertEquals(ServicePerformanceSummary.class,
				context.createUnmarshaller().unmarshal(new StringReader(summaryXml.toString())).getClass());
	}

	@Test
	public void requestCopyKeepsUnitOfWorkAndFlags() {
		ServiceRequest source = new ServiceRequest();
		source.setUnitOfWorkId("uow-1");
		source.setTestRequest(false);
		source.setMockRequest(true);
		source.setStubRequest(true);
		// ServiceResponse is a ServiceRequest, and both copy constructors are checked to carry the
		// unit-of-work id and all three flags.
		for (ServiceRequest copy : new ServiceRequest[] { new ServiceRequest(source), new ServiceResponse<String>(source) }) {
			assertEquals("uow-1", copy.getUnitOfWorkId());
			assertEquals(Boolean.FALSE, copy.isTestRequest());
			assertEquals(Boolean.TRUE, copy.isMockRequest());
			assertEquals(Boolean.TRUE, copy.isStubRequest());
		}
	}
}
