/*
 * Small helpers: a null check that throws with the caller's message, and wrapping a Throwable in
 * an Outcome.Failure.
 */
package ad.overlay;

import lang.Outcome;

public final class ErrorUtils {
	/**
	 * Throws NullPointerException with the message when the value is null.
	 */
	public static void checkNotNull(Object value, String message) {
		if (value == null) {
			throw new NullPointerException(message);
		}
	}

	public static Object toFailure(Throwable error) {
		return new Outcome.Failure(error);
	}
}
