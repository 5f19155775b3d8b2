/*
 * Holds an HTTP status as its message, so 503 gives "HTTP 503".
 */
package com.valmeria.mr.exception;

import java.io.IOException;

public class NetworkException extends IOException {

	public NetworkException(int code) {
		super("HTTP " + code);
	}

}
