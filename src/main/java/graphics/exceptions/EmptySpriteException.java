/*
 * Checked exception carrying only what Exception itself stores; every constructor passes its
 * arguments unchanged to the matching Exception constructor.
 */
package graphics.exceptions;

public class EmptySpriteException extends Exception {

	public EmptySpriteException() {
		super();
	}

	public EmptySpriteException(String message) {
		super(message);
	}

	public EmptySpriteException(Throwable cause) {
		super(cause);
	}

	public EmptySpriteException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Passing false for writableStackTrace skips filling in the stack trace.
	 */
	public EmptySpriteException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
