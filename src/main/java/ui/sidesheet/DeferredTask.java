package ui.sidesheet;

import androidx.customview.widget.ViewDragHelper;

import recreator.ActivityRecreator;
import recreator.CallbacksRemovalRunnable;
import recreator.CallbacksTokenRunnable;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Method;

/**
 * kind selects the action. With 0 the payload is cast to SettleTracker, and any other
 * value casts it to an Activity to recreate. A mismatched payload fails the cast.
 */
public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object payload;

    public DeferredTask(int kind, Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object t = payload;
        switch (kind) {
            case 0:
                SettleTracker bh = (SettleTracker) t;
                bh.posted = false;
                ViewDragHelper helper = bh.dragHelper;
                // Runs again while the helper keeps settling. Once it stops and the state is still 2,
                // the behavior is set to bh.targetState.
                if (helper != null && helper.continueSettling(true)) {
                    bh.continueSettlingToState(bh.targetState);
                } else if (bh.behavior.getState() == 2) {
                    bh.behavior.setState(bh.targetState);
                }
                return;
            default:
                Activity a = (Activity) t;
                // A finishing activity is left alone.
                if (a.isFinishing()) {
                    return;
                }
                int apiVer = Build.VERSION.SDK_INT;
                // On P and later, plain recreate is used directly.
                if (apiVer >= Build.VERSION_CODES.P) {
                    Class<?> activityThreadClass = ActivityRecreator.activityThreadClass;
                    a.recreate();
                    return;
                }
                Class<?> activityThreadClass = ActivityRecreator.activityThreadClass;
                // On O and O_MR1, recreation goes through relaunchMethod; when that is null, plain
                // recreate is used instead.
                boolean recreatedByRecreateMethod = (apiVer == Build.VERSION_CODES.O ||
                        apiVer == Build.VERSION_CODES.O_MR1);
                Method relaunchMethod = ActivityRecreator.relaunchMethod;
                if (recreatedByRecreateMethod &&
                        relaunchMethod == null) {
                    a.recreate();
                    return;
                }

                // The reflection path needs a stop method plus non-null values from both fields. A
                // missing value or any exception breaks out to the plain recreate at the end.
                fallback:
                if (ActivityRecreator.stopMethodAlt != null || ActivityRecreator.stopMethod != null) {
                    Application application;
                    Object activityClientRecord;
                    Object customIntent;
                    ActivityRecreator.LifecycleCheckCallbacks activityLifecycleCallbacks;
                    try {
                        activityClientRecord = ActivityRecreator.tokenField.get(a);
                        if (activityClientRecord == null) {
                            break fallback;
                        } else {
                            customIntent = ActivityRecreator.mainThreadField.get(a);
                            if (customIntent == null) {
                                break fallback;
                            } else {
                                application = a.getApplication();
                                // Callbacks are registered before anything is posted so they see
                                // the activity's lifecycle during recreation.
                                activityLifecycleCallbacks = new ActivityRecreator.LifecycleCheckCallbacks(a);
                                application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
                            }
                        }
                    } catch (Throwable ex) {
                        break fallback;
                    }

                    // Both runnables go to the main handler in order, so the token runnable is
                    // queued before the removal one.
                    Handler mainHandler = ActivityRecreator.mainHandler;
                    try {
                        mainHandler.post(new CallbacksTokenRunnable(activityLifecycleCallbacks, activityClientRecord));

                        try {
                            if (!recreatedByRecreateMethod) {
                                a.recreate();
                                return;
                            }

                            // The nine arguments are passed by position, so their count and order
                            // must match relaunchMethod. relaunchMethod is non-null here because
                            // the null case returned earlier. If invoke throws, control falls back
                            // to plain recreate.
                            Object[] args = new Object[9];
                            args[0] = activityClientRecord;
                            args[1] = null;
                            args[2] = null;
                            args[3] = 0;
                            args[4] = false;
                            args[5] = null;
                            args[6] = null;
                            args[7] = false;
                            args[8] = false;
                            relaunchMethod.invoke(customIntent, args);
                            return;
                        } finally {
                            // Removal is posted in finally so the callbacks are unregistered
                            // whether the call returns or throws.
                            mainHandler.post(new CallbacksRemovalRunnable(application, activityLifecycleCallbacks));
                        }
                    } catch (Throwable ex) {
                        // falls through to the plain recreate below
                    }
                }

                // Reached when the reflection path is unavailable or has failed.
                a.recreate();
                return;
        }
    }

}
