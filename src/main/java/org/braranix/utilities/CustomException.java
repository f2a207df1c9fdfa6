/*
 * A plain checked exception with the three standard constructors. It adds no fields, so everything
 * it carries is in the message or the cause.
 */
package org.braranix.utilities;

/**
 * The checked exception the libraries throw for a failed call; its message carries the reason
 * (for HTTP errors, the status code as text).
 */
public class CustomException extends Exception {

	private static final long serialVersionUID = 1L;

	public CustomException() {
		super();
	}

	public CustomException(String message) {
		super(message);
	}

	public CustomException(Throwable cause) {
		super(cause);
	}
}
