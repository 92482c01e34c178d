/*
 * Wraps an InterruptedException in an unchecked exception, keeping it typed for the catcher.
 */
package model;

/**
 * Carries an interruption out of a row callback that may not throw it.
 */
public final class CloseFailure extends RuntimeException {
    public final InterruptedException error;

    public CloseFailure(InterruptedException error) {
        super(error);
        this.error = error;
    }
}
