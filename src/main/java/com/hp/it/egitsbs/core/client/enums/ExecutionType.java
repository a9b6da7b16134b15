package com.hp.it.egitsbs.core.client.enums;

/**
 * This class defines an enumerated type to indicate where a given microservice
 * should be executed.
 */
public enum ExecutionType {
	/**
	 * Declaration order fixes ordinal(), so new values should be appended at the end.
	 */
	LOCAL, 
	REMOTE
}
