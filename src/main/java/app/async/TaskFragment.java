package app.async;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.t_2;

import logging.Loggers;

/**
 * Viewless fragment that keeps one AsyncCommandTask and forwards its progress and result to the
 * attaching context, if it implements TaskCallback.
 */
public final class TaskFragment<T> extends Fragment implements TaskCallback<T> {
    
    public AsyncCommandTask<T> task = null;
    
    public TaskCallback<T> callback = null;
    
    static {
        Loggers.forClass(TaskFragment.class);
    }
    
    public TaskFragment() {}
    
    
    public final boolean isTaskRunning() {
        return (task != null);
    }
    
    public final void startTask(final BlockingTask<T> command) {
        // Ignored while a task runs; task is cleared in onResult or x, which allows the next
        // start.
        if (task == null) {
            task = new AsyncCommandTask<>(command, this);
            task.execute();
        }
    }
    
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return null;
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        
        // A context not implementing TaskCallback leaves callback unchanged; the cast cannot check
        // T.
        if (context instanceof TaskCallback<?>) {
            this.callback = (TaskCallback<T>) context;
        }
    }
    
    @Override
    public final void z() {
        // With callback null, progress and results are dropped until onAttach sets a new one.
        callback = null;
        I = true;
    }
    
    
    @Override
    public final void onProgress(final ProgressHolder progressHolder) {
        if (callback != null) {
            callback.onProgress(progressHolder);
        }
    }
    
    @Override
    public final void onResult(final CommandResult<T> commandResult) {
        // Cleared before forwarding so the callback can start another task at once.
        task = null;
        if (callback != null) {
            callback.onResult(commandResult);
        }
    }
    
    
    @Override
    public final void t(final Bundle savedInstanceState) {
        super.t(savedInstanceState);
        
        // Mark this fragment as retained; register it with its manager when attached to one.
        F = true;
        final t_2 manager = w;
        if (manager != null) {
            manager.F.c(this);
        } else {
            G = true;
        }
    }
    
    @Override
    public final void G(final Bundle savedInstanceState) {
        I = true;
    }
    
    @Override
    public final void B() {
        I = true;
    }
    
    @Override
    public final void C() {
        I = true;
    }
    
    @Override
    public final void E() {
        I = true;
    }
    
    @Override
    public final void F() {
        I = true;
    }
    
    @Override
    public final void n() {
        I = true;
    }
    
    @Override
    public final void y() {
        I = true;
    }
    
    @Override
    public final void x() {
        if (task != null) {
            task.getStatus();
            if (task != null) {
                // Interrupts the command; the task's onCancelled then sends null to onResult.
                task.cancel(true);
                task = null;
            }
        }
        
        I = true;
    }
    
}
