/*
 * Captures standard error and checks the exact text of the transport log that ClientImplementation
 * and CompositeImplementation write at each LoggingLevelOfDetail. Before each test, the tracker's
 * thread-local list is cleared and seeded with a 42 ms CLIENT_EXECUTE_METHOD activity, which
 * supplies the Duration field. Afterwards the stream, the tracker and the static composite level
 * are all restored.
 */
package com.hp.it.egitsbs.core.client;

import static org.junit.Assert.assertEquals;

import com.hp.it.egitsbs.core.client.enums.LoggingLevelOfDetail;
import com.hp.it.egitsbs.core.client.logging.ClientActivity;
import com.hp.it.egitsbs.core.client.logging.ClientActivity.CLIENT_ACTIVITY;
import com.hp.it.egitsbs.core.client.logging.ClientActivityTracker;
import com.hp.it.egitsbs.core.shared.logging.ActivityList;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TransportLogTest {

	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private PrintStream systemErr;
	private String server;

	@Before
	public void trackAndCapture() throws Exception {
		InetAddress host = InetAddress.getLocalHost();
		// Every entry starts with this text: the host name and address separated by two spaces.
		server = "Server: " + host.getHostName() + "  " + host.getHostAddress();
		// The tracker keeps activities per thread, so entries left by an earlier test on the same
		// thread would appear in the log.
		ClientActivityTracker.clearThreadLocalVariables();
		ClientActivityTracker.getActivityList()
				.addExclusiveActivity(new ClientActivity(CLIENT_ACTIVITY.CLIENT_EXECUTE_METHOD, 42L));
		systemErr = System.err;
		// Autoflush is on so that each entry is already in the buffer when entry() reads it.
		System.setErr(new PrintStream(err, true));
	}

	@After
	public void restore() {
		System.setErr(systemErr);
		ClientActivityTracker.clearThreadLocalVariables();
		// The composite level is static, so it is set back to AUDIT here, or a later test would
		// inherit FULL.
		CompositeImplementation.setLoggingLevelOfDetail(LoggingLevelOfDetail.AUDIT);
	}

	/** The log entry written since the last call, from its "|| " to its " ||". */
	private String entry() {
		String out = err.toString();
		err.reset();
		// Takes the text between the first "|| " and the last " ||". At OFF the test expects an
		// empty string, so the markers are still written with nothing between them.
		return out.substring(out.indexOf("|| ") + 3, out.lastIndexOf(" ||"));
	}

	@Test
	public void clientLogAddsDetailPerLevel() {
		ClientImplementation client = new ClientImplementation();
		ActivityList sent = new ActivityList();
		// BASIC lists the tracker's activities and then this list, each as "name: Nms + ". This
		// gives "CLIENT_EXECUTE_METHOD: 42ms + CLIENT_SEND_REQUEST: 7ms + " with the trailing
		// separator.
		sent.addExclusiveActivity(new ClientActivity(CLIENT_ACTIVITY.CLIENT_SEND_REQUEST, 7L));
		String audit = server + " | Service Category: orders | Service Method: get | Application Id: app"
				+ " | Status Code: 200 | Duration: 42ms";
		String basic = audit + " | CLIENT_EXECUTE_METHOD: 42ms + CLIENT_SEND_REQUEST: 7ms +  | Test Request: false"
				+ " | Unit of Work Id: uow";

		for (LoggingLevelOfDetail level : LoggingLevelOfDetail.values()) {
			// Parameter types and values are paired in order, so ("String", "a") and ("int", 5)
			// render as get( (String) a, (int) 5 ).
			client.generateTransportLog(sent, level, "orders", "get", "app", "false", "uow", "200", "String", "ok",
					Arrays.asList("String", "int"), "a", 5);
			// AUDIT writes the identifying fields and Duration. BASIC adds the activities, the
			// test flag and the unit-of-work id. FULL also adds the request and response.
			String expected = level == LoggingLevelOfDetail.OFF ? ""
					: level == LoggingLevelOfDetail.AUDIT ? audit
					: level == LoggingLevelOfDetail.BASIC ? basic
					: basic + " | Request: get( (String) a, (int) 5 ) | Response: (String) ok";
			assertEquals(level.toString(), expected, entry());
		}

		// After the loop, the tracker's list already holds the CLIENT_SEND_REQUEST activity merged
		// from the sent list. Passing the list as its own sent list adds no duplicate, so the
		// output equals basic, and a null type list causes no failure at BASIC.
		client.generateTransportLog(ClientActivityTracker.getActivityList(), LoggingLevelOfDetail.BASIC, "orders",
				"get", "app", "false", "uow", "200", "String", "ok", null);
		assertEquals(basic, entry());
	}

	@Test
	public void compositeLogAddsDetailPerLevel() {
		CompositeImplementation composite = new CompositeImplementation();
		// The fields are set directly, since this test shares the class's package.
		composite.applicationId = "app";
		composite.unitOfWorkId = "uow";
		// Unlike the client log, the composite log carries the unit-of-work id already at AUDIT.
		String audit = server + " | Service Category: orders | Service Method: get | Application Id: app"
				+ " | Unit of Work Id: uow | Status Code: 500 | Duration: 42ms";

		CompositeImplementation.setLoggingLevelOfDetail(LoggingLevelOfDetail.AUDIT);
		composite.generateTransportLog("orders", "get", "500", "String", null, Arrays.asList("String"), "a");
		assertEquals(audit, entry());
		CompositeImplementation.setLoggingLevelOfDetail(LoggingLevelOfDetail.BASIC);
		composite.generateTransportLog("orders", "get", "500", "String", null, Arrays.asList("String"), "a");
		// The composite's BASIC adds only the tracker activities, with no test flag.
		assertEquals(audit + " | CLIENT_EXECUTE_METHOD: 42ms + ", entry());
		CompositeImplementation.setLoggingLevelOfDetail(LoggingLevelOfDetail.FULL);
		composite.generateTransportLog("orders", "get", "500", "String", null, Arrays.asList("String"), "a");
		// A null response value is rendered as "(String) null" at FULL.
		assertEquals(audit + " | CLIENT_EXECUTE_METHOD: 42ms +  | Request: get( (String) a ) | Response: (String) null",
				entry());
	}
}
