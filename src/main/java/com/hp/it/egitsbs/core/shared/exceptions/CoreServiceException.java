package com.hp.it.egitsbs.core.shared.exceptions;

/**
 * The framework's unchecked exception. It carries the HTTP status code of a failed call, or 0
 * when none applies.
 */
public class CoreServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int statusCode;

	public CoreServiceException(String message) {
		super(message);
		this.statusCode = 0;
	}

	public CoreServiceException(String message, Throwable cause) {
		super(message, cause);
		this.statusCode = 0;
	}

	public CoreServiceException(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public final int getStatusCode() {
		return this.statusCode;
	}
}
