/*
 * Checked exception with no state beyond Exception; every constructor hands its arguments straight
 * to the matching superclass constructor.
 */
package graphics.exceptions;

public class WrongBasePositionException extends Exception {

	public WrongBasePositionException() {
		super();
	}

	public WrongBasePositionException(String message) {
		super(message);
	}

	public WrongBasePositionException(Throwable cause) {
		super(cause);
	}

	public WrongBasePositionException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * With enableSuppression false, addSuppressed does nothing, so getSuppressed stays empty.
	 */
	public WrongBasePositionException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
