package app.async;

import java.util.concurrent.ExecutionException;

/**
 * A POJO class for holding (and reporting) the return values of an AsyncCommandTask.
 * @param <T> the result type of the executed BlockingTask
 */
public final class CommandResult<T> {
    
    /**
     * The result of completing the command.
     */
    public final T value;
    
    /**
     * The ExecutionException thrown by the command, if any. If not null, the {@link #value} field will be null.
     */
    public final ExecutionException exception;
    
    /**
     * @param value the command's result
     * @param exception the exception that resulted in failure, or null if the command succeeded
     */
    public CommandResult(final T value, final ExecutionException exception) {
        // Both fields may be null when the command itself returned null; a cancelled run gets no
        // CommandResult at all, and the callback receives null.
        this.value = value;
        this.exception = exception;
    }
    
    
    /**
     * Returns a simple string representation.
     */
    @Override
    public final String toString() {
        return "AsyncCommandResult{value=" + value + ", exception=" + exception + "}";
    }
    
}
