/*
 * Checked exception with no state of its own; each constructor forwards its arguments unchanged to
 * the same-shaped Exception constructor.
 */
package graphics.exceptions;

public class UnknownTowerException extends Exception {

	/**
	 * Fixed serialization id, so serialized instances stay readable while this value is unchanged.
	 */
	private static final long serialVersionUID = 3272560830824753098L;

	public UnknownTowerException() {
		super();
	}

	public UnknownTowerException(String message) {
		super(message);
	}

	public UnknownTowerException(Throwable cause) {
		super(cause);
	}

	public UnknownTowerException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnknownTowerException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
