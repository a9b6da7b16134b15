package com.hp.it.egitsbs.core.client.enums;

/**
 * This enum identifies the protocol used to communicate between the micro-service client and server.
 */
 public enum ProtocolType {

	/* Use a RESTful protocol
	 */
	REST,
	
	/* Use a SOAP protocol
	 */
	SOAP
	
}
