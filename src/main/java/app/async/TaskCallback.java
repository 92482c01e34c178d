package app.async;

/**
 * An interface for AsyncCommandTasks to report their computed results.  Upon being instantiated, AsyncCommandTask
 * objects should be passed an instance of an implementation of this interface.
 * @param <T> the result type of the command being executed by the AsyncCommandTask
 */
public interface TaskCallback<T> {
    
    /**
     * Communicates progress of the running task.
     * @param progressHolder a ProgressHolder containing the progress info
     */
    void onProgress(ProgressHolder progressHolder);
    
    
    /**
     * Delivers the result of the running command.  Invoked when the command completes its execution, or when the
     * command is cancelled.  If due to cancellation, the param will be null.
     * @param commandResult the CommandResult describing the command's execution.
     */
    void onResult(CommandResult<T> commandResult);
    
}
