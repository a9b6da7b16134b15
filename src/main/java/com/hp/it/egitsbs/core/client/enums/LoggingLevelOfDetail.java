package com.hp.it.egitsbs.core.client.enums;

/** This enum identifies the level of trace information that is logged.
 */
public enum LoggingLevelOfDetail {
	/**
	 * Declared from least to most detail, so ordinal() rises as the level of detail rises.
	 */
	OFF,			// No trace information is available.  Only fatal errors are logged.
	AUDIT,			// Log information sufficient to determine who made an update or who received information.
	BASIC,			// Log basic information about each request.
	FULL			// Log enough detail to do debugging.
}
