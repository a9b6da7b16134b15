package com.hp.it.egitsbs.core.client.enums;

/** This enum identifies the Data Source Type
 */
public enum DataSourceType {
	DATA_ACCESS_LAYER,		// use the production connector to access the data source
	/**
	 * ServiceStatusData reports this type by its constant name through toString().
	 */
	MOCK_ACCESS_LAYER
}
