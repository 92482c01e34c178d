/*
 * Wraps an IOException in an unchecked exception, keeping it typed in error for the catcher.
 */
package model;

import java.io.IOException;

/**
 * Carries a write error out of a row callback that may not throw it.
 */
public final class WriteFailure extends RuntimeException {
    public final IOException error;

    public WriteFailure(IOException error) {
        super(error);
        this.error = error;
    }
}
