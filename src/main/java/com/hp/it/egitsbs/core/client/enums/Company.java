package com.hp.it.egitsbs.core.client.enums;

/**
 * This enum identifies a valid platform company
 */
public enum Company {

	/**
	 * The constant names are the values that valueOf() accepts and toString() returns.
	 */
	HPE,
	HPI,

}
