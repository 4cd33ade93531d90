/*
 * Checked exception that adds no fields or methods; its five constructors each delegate straight
 * to Exception, so callers must catch or declare it.
 */
package graphics.exceptions;

public class WrongAttackerPositionException extends Exception {

	public WrongAttackerPositionException() {
		super();
	}

	public WrongAttackerPositionException(String message) {
		super(message);
	}

	/**
	 * With only a cause, the message becomes cause.toString(), or null when cause is null.
	 */
	public WrongAttackerPositionException(Throwable cause) {
		super(cause);
	}

	public WrongAttackerPositionException(String message, Throwable cause) {
		super(message, cause);
	}

	public WrongAttackerPositionException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
