package recreator;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflection handles into the framework's activity thread, used to recreate an activity before
 * Android P without it being stopped twice. Each handle is null where the platform lacks it.
 */
public final class ActivityRecreator {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    public static final Method stopMethodAlt = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = findMethod("performStopActivity", IBinder.class, boolean.class);
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... types) {
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Posts a stop of the old activity when it is still the one with the given token, so it is not
     * left running while its new instance starts. Returns false when nothing was posted.
     */
    static boolean queueOnStop(Object token, int hashCode, Activity activity) {
        try {
            Object currentToken = tokenField.get(activity);
            if (currentToken != token || activity.hashCode() != hashCode) {
                return false;
            }
            Object activityThread = mainThreadField.get(activity);
            mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (stopMethodAlt != null) {
                        stopMethodAlt.invoke(activityThread, currentToken, false, "recreation");
                    } else {
                        stopMethod.invoke(activityThread, currentToken, false);
                    }
                } catch (Throwable ignored) {
                    // the activity is left as the platform has it
                }
            });
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Watches the activity being recreated and queues its stop when it is paused after being
     * destroyed without having been started again.
     */
    public static final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
        public Object currentlyRecreatingToken;
        private Activity activity;
        private final int recreatingHashCode;
        private boolean started;
        private boolean destroyed;
        private boolean stopQueued;

        public LifecycleCheckCallbacks(Activity activity) {
            this.activity = activity;
            this.recreatingHashCode = activity.hashCode();
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (activity == a) {
                started = true;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (destroyed && !stopQueued && !started && queueOnStop(currentlyRecreatingToken, recreatingHashCode, a)) {
                stopQueued = true;
                currentlyRecreatingToken = null;
            }
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (activity == a) {
                activity = null;
                destroyed = true;
            }
        }
    }
}
