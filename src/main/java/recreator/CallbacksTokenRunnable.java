package recreator;

/**
 * Hands the token of the activity being recreated to its lifecycle callbacks.
 */
public final class CallbacksTokenRunnable implements Runnable {
    public final ActivityRecreator.LifecycleCheckCallbacks callbacks;
    public final Object token;

    public CallbacksTokenRunnable(ActivityRecreator.LifecycleCheckCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.currentlyRecreatingToken = token;
    }
}
