/*
 * Pairs HTTP status codes with their reason phrases. getError turns a number back into its
 * constant, and StandInService uses getCode and getMsg as the status and description of each reply
 * it sends.
 */
package com.hp.it.egitsbs.core.shared.exceptions;

/**
 * The standard HTTP status codes with their reason phrases.
 */
public enum ServiceStandardErrorCodes {
	SC_100(100, "Continue"),
	SC_101(101, "Switching Protocols"),
	SC_200(200, "OK"),
	SC_201(201, "Created"),
	SC_202(202, "Accepted"),
	SC_203(203, "Non-Authoritative Information"),
	SC_204(204, "No Content"),
	SC_205(205, "Reset Content"),
	SC_206(206, "Partial Content"),
	SC_300(300, "Multiple Choices"),
	SC_301(301, "Moved Permanently"),
	SC_302(302, "Found"),
	SC_303(303, "See Other"),
	SC_304(304, "Not Modified"),
	SC_305(305, "Use Proxy"),
	/**
	 * No constant holds 306, so getError(306) gives UNKNOWN.
	 */
	SC_307(307, "Temporary Redirect"),
	SC_400(400, "Bad Request"),
	SC_401(401, "Unauthorized"),
	SC_402(402, "Payment Required"),
	SC_403(403, "Forbidden"),
	SC_404(404, "Not Found"),
	SC_405(405, "Method Not Allowed"),
	SC_406(406, "Not Acceptable"),
	SC_407(407, "Proxy Authentication Required"),
	SC_408(408, "Request Timeout"),
	SC_409(409, "Conflict"),
	SC_410(410, "Gone"),
	SC_411(411, "Length Required"),
	SC_412(412, "Precondition Failed"),
	SC_413(413, "Payload Too Large"),
	SC_414(414, "URI Too Long"),
	SC_415(415, "Unsupported Media Type"),
	SC_416(416, "Range Not Satisfiable"),
	SC_417(417, "Expectation Failed"),
	SC_500(500, "Internal Server Error"),
	SC_501(501, "Not Implemented"),
	SC_502(502, "Bad Gateway"),
	SC_503(503, "Service Unavailable"),
	SC_504(504, "Gateway Timeout"),
	SC_505(505, "HTTP Version Not Supported"),
	/**
	 * Stands for any status not listed above.
	 */
	UNKNOWN(0, "Unknown Status");

	/**
	 * Every code is distinct, and 0 belongs only to UNKNOWN.
	 */
	private final int code;
	private final String msg;

	ServiceStandardErrorCodes(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public final int getCode() {
		return this.code;
	}

	public final String getMsg() {
		return this.msg;
	}

	/**
	 * @return the constant for this status code, or UNKNOWN; never null.
	 */
	public static ServiceStandardErrorCodes getError(int code) {
		// A linear scan over all the constants on each call. Since codes are unique, the first
		// match is the only one, and getError(0) matches UNKNOWN inside the loop, which is the
		// same result as the fallback.
		for (ServiceStandardErrorCodes error : values()) {
			if (error.code == code) {
				return error;
			}
		}
		// Reached for any unlisted number, for example getError(418) or getError(-1).
		return UNKNOWN;
	}
}
