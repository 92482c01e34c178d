/*
 * A headless, retained fragment that runs at most one AsyncCommandTask at a time and relays its
 * progress and result to the host, if the host implements TaskCallback. The task field doubles as
 * the running flag: startTask sets it, onResult clears it before forwarding, and onDestroy cancels
 * and clears it. Because the fragment is retained, the task survives activity recreation, while
 * onAttach and onDetach switch the callback to the current host.
 */
package app.async;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import util.ClassInitRegistry;

public final class TaskFragment<T> extends Fragment implements TaskCallback<T> {
    
    public AsyncCommandTask<T> task = null;
    
    public TaskCallback<T> callback = null;
    
    static {
        ClassInitRegistry.register(TaskFragment.class);
    }
    
    public TaskFragment() {}
    
    
    public final boolean isTaskRunning() {
        return (task != null);
    }
    
    public final void startTask(final BlockingTask<T> command) {
        // Ignored while a task runs; task is cleared in onResult or onDestroy, which allows the next
        // start.
        if (task == null) {
            task = new AsyncCommandTask<>(command, this);
            task.execute();
        }
    }
    
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // Returning null gives the fragment no view, since it only holds the task.
        return null;
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        
        // A host that doesn't implement TaskCallback leaves callback null, so progress and results
        // are dropped. The cast is unchecked, so the host's type parameter is not verified.
        if (context instanceof TaskCallback<?>) {
            this.callback = (TaskCallback<T>) context;
        }
    }
    
    @Override
    public final void onDetach() {
        callback = null;
        super.onDetach();
    }
    
    
    @Override
    public final void onProgress(final ProgressHolder progressHolder) {
        if (callback != null) {
            callback.onProgress(progressHolder);
        }
    }
    
    @Override
    public final void onResult(final CommandResult<T> commandResult) {
        // Clearing task first lets the receiving callback call startTask again from inside
        // onResult. A result that arrives while no host is attached is dropped.
        task = null;
        if (callback != null) {
            callback.onResult(commandResult);
        }
    }
    
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Mark this fragment as retained, so the task outlives the activity's recreation.
        setRetainInstance(true);
    }
    
    @Override
    public final void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
    
    @Override
    public final void onPause() {
        super.onPause();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
    }
    
    @Override
    public final void onStart() {
        super.onStart();
    }
    
    @Override
    public final void onStop() {
        super.onStop();
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }
    
    @Override
    public final void onDestroy() {
        if (task != null) {
            task.getStatus();
            if (task != null) {
                // Passing true lets the worker thread be interrupted, which a blocking await can
                // observe as an InterruptedException.
                task.cancel(true);
                task = null;
            }
        }
        
        super.onDestroy();
    }
    
}
