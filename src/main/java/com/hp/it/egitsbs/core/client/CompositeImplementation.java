/*
 * Provides host identity, a lifecycle lookup from a system property, and a one-line transport log
 * for service calls whose detail grows with a class-wide level of detail. generateTransportLog
 * reads the elapsed time of the tracked execute-method activity. It then joins the audit, activity
 * and request/response sections with " | " and writes the result at info level. The host name and
 * address are resolved once when the class loads. The level of detail is static, so changing it
 * affects every instance.
 */
package com.hp.it.egitsbs.core.client;

import com.hp.it.egitsbs.core.client.enums.LifeCycle;
import com.hp.it.egitsbs.core.client.enums.LoggingLevelOfDetail;
import com.hp.it.egitsbs.core.client.logging.ClientActivity;
import com.hp.it.egitsbs.core.client.logging.ClientActivityTracker;
import com.hp.it.egitsbs.core.shared.logging.AbstractActivity;
import com.hp.it.egitsbs.core.shared.logging.ActivityList;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompositeImplementation {

	protected static final Logger COMPOSITELOGGER = LoggerFactory.getLogger(CompositeImplementation.class);

	/**
	 * Filled once by the static initializer below, so every instance's audit log reports these
	 * same values.
	 */
	private static String HOST_NAME;
	private static String HOST_ADDRESS;

	private static final String LOG_SEPARATOR = " | ";
	private static final String ACTIVITY_SEPARATOR = " + ";

	protected String applicationId;
	protected String unitOfWorkId;

	static {
		// Resolves the local host once at class load. If the lookup fails, the fixed words Unknown
		// and Unlisted are logged instead, so the audit log never prints null for the server.
		InetAddress hostInformation;
		try {
			hostInformation = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			hostInformation = null;
		}
		
		if (hostInformation == null) {
			HOST_NAME = "Unknown";
			HOST_ADDRESS = "Unlisted";
		} else {
			HOST_NAME = hostInformation.getHostName();
			HOST_ADDRESS = hostInformation.getHostAddress();
		}
	}

	/**
	 * Returns a fresh random UUID string on each call; nothing in this class stores it in
	 * unitOfWorkId.
	 */
	public final String generateUnitOfWorkId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Maps the sbs.lifecycle system property with LifeCycle.valueOf, which needs the exact
	 * constant name. A value matching no constant throws IllegalArgumentException, while a missing
	 * property is logged as an error and yields null.
	 */
	public static LifeCycle determineLifeCycle() {
		String value = System.getProperty("sbs.lifecycle");
		if(value != null){
			return LifeCycle.valueOf(value);
		}
		COMPOSITELOGGER.error("************* No LifeCycle defined *********");
		return null;
	}
	
	// ================================================
	// === Logging
	// ================================================

	// Logging Mode
	private static LoggingLevelOfDetail loggingLevelOfDetail = LoggingLevelOfDetail.AUDIT;

	public static LoggingLevelOfDetail getLoggingLevelOfDetail() {
		return loggingLevelOfDetail;
	}

	/**
	 * The level is a static field, so this changes the detail of every later transport log from
	 * all instances, not just the caller's.
	 */
	public static void setLoggingLevelOfDetail(final LoggingLevelOfDetail level) {
		COMPOSITELOGGER.info("Setting Logging Level of Detail: " + level);
		loggingLevelOfDetail = level;
	}

	/**
	 * Takes the elapsed time of the tracked client execute-method activity; when the tracker holds
	 * no such activity the duration is logged as 0.
	 */
	private Long getMethodDuration() {
		ClientActivity execution = ClientActivityTracker.getActivity(ClientActivity.CLIENT_ACTIVITY.CLIENT_EXECUTE_METHOD);
		Long methodDuration = 0L;
		if (execution != null) {
			methodDuration = execution.getTimeElapsed();
		}
		return methodDuration;
	}

	protected final void generateTransportLog(final String serviceName, final String methodName, final String returnCode,
			final String returnType, final Object returnValue, final List<String> types, final Object... parameters) {
		StringBuilder log = new StringBuilder();
		Long duration = getMethodDuration();

		// Levels are cumulative: AUDIT writes only the audit section, BASIC appends the tracked
		// activity entries, and FULL further appends the request and response.
		switch (loggingLevelOfDetail) {
		case AUDIT:
			log.append(generateTransportAuditLog(serviceName, methodName, returnCode, duration));
			break;
		case BASIC:
			log.append(generateTransportAuditLog(serviceName, methodName, returnCode, duration));
			log.append(LOG_SEPARATOR);
			log.append(generateTransportBasicLog());
			break;
		case FULL:
			log.append(generateTransportAuditLog(serviceName, methodName, returnCode, duration));
			log.append(LOG_SEPARATOR);
			log.append(generateTransportBasicLog());
			log.append(LOG_SEPARATOR);
			log.append(generateTransportFullLog(methodName, returnType, returnValue, types, parameters));
			break;
		}
		COMPOSITELOGGER.info("|| " + log.toString() + " ||");
	}

	private String generateTransportAuditLog(final String serviceName, final String methodName, final String returnCode,
			final Long duration) {
		StringBuilder log = new StringBuilder();

		// Fields that were never set, such as applicationId or unitOfWorkId, print as the word
		// null through string concatenation.
		log.append("Server: " + HOST_NAME + "  " + HOST_ADDRESS);
		log.append(LOG_SEPARATOR);
		log.append("Service Category: " + serviceName);
		log.append(LOG_SEPARATOR);
		log.append("Service Method: " + methodName);
		log.append(LOG_SEPARATOR);
		log.append("Application Id: " + applicationId);
		log.append(LOG_SEPARATOR);
		log.append("Unit of Work Id: " + unitOfWorkId);
		log.append(LOG_SEPARATOR);
		log.append("Status Code: " + returnCode);
		log.append(LOG_SEPARATOR);
		log.append("Duration: " + duration + "ms");

		return log.toString();
	}

	private String generateTransportBasicLog() {
		StringBuilder log = new StringBuilder();
		ActivityList activities = ClientActivityTracker.getActivityList();
		// Every entry, the last included, is followed by " + ", so a non-empty section ends with
		// that separator.
		for (AbstractActivity activity : activities.getActivities()) {
			log.append(activity.getLogEntry());
			log.append(ACTIVITY_SEPARATOR);
		}

		return log.toString();
	}

	private String generateTransportFullLog(final String methodName, final String returnType, final Object returnValue,
			final List<String> types, final Object... parameters) {
		StringBuilder log = new StringBuilder();
		// assemble the typed parameter list
		StringBuilder methodParameters = new StringBuilder();
		// types must hold at least as many entries as parameters, because types.get(x) is read by
		// the same index. For method find with parameters ("abc", 5) and types [String, Integer],
		// the line becomes Request: find( (String) abc, (Integer) 5 ).
		for (int x = 0; x < parameters.length; x++) {
			// String.valueOf turns a null parameter, and below a null return value, into the text
			// null rather than throwing.
			String value = String.valueOf(parameters[x]);
			if (x > 0) {
				methodParameters.append(", (" + types.get(x) + ") " + value);
			} else {
				methodParameters.append("(" + types.get(x) + ") " + value);
			}
		}
		log.append("Request: " + methodName + "( " + methodParameters + " )");
		log.append(LOG_SEPARATOR);
		log.append("Response: (" + returnType + ") " + String.valueOf(returnValue));
		return log.toString();
	}

}
