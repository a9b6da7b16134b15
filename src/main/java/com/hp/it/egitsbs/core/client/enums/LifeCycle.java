package com.hp.it.egitsbs.core.client.enums;

/** This enum identifies a valid platform life cycle
 */
public enum LifeCycle {
	/**
	 * ServiceStatusData reports this as lifeCycle through toString(), so renaming a constant
	 * changes that output.
	 */
	LOCAL,		
	DEV,
	DEV1,
	DEV2,
	DEV3,
	FUT,
	FUT1,
	FUT2,
	FUT3,
	ITG,
	ITG1,
	ITG2,
	ITG3,
	ETE,
	ETE1,
	ETE2,
	ETE3,
	PROM,
	PROD
}
