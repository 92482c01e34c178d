package recreator;

import android.app.Application;

/**
 * Unregisters the recreation's lifecycle callbacks.
 */
public final class CallbacksRemovalRunnable implements Runnable {
    public final Application application;
    public final ActivityRecreator.LifecycleCheckCallbacks callbacks;

    public CallbacksRemovalRunnable(Application application, ActivityRecreator.LifecycleCheckCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
