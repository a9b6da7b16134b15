package com.hp.it.egitsbs.core.client.enums;

/** This enum identifies if the method implementation is a Real implementation, a Stub
 * implementation, or a Mock implementation.
 */
public enum ImplementationType {
	/**
	 * Declaration order fixes ordinal(), so new values should be appended at the end.
	 */
	MOCK,			// Implementation coded as Mock.
	REAL,			// Implementation coded to get the data from the designated data source.
	STUB			// Implementation coded as Stub.
}
