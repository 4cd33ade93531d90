/*
 * Checked exception that only wraps Exception's message, cause and stack trace; each constructor
 * delegates directly to the same Exception constructor.
 */
package graphics.exceptions;

public class WrongTowerPositionException extends Exception {

	/**
	 * Leaves both message and cause null until initCause is called.
	 */
	public WrongTowerPositionException() {
		super();
	}

	public WrongTowerPositionException(String message) {
		super(message);
	}

	public WrongTowerPositionException(Throwable cause) {
		super(cause);
	}

	public WrongTowerPositionException(String message, Throwable cause) {
		super(message, cause);
	}

	public WrongTowerPositionException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
