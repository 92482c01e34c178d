/*
 * Binds and unbinds Android services through one process-wide instance that remembers which
 * ServiceConnection objects it has bound. bind refuses packages flagged as stopped and sends
 * UntrackedConnection instances straight to the Context. It records every other connection in the
 * shared map before binding, and drops that record again if the bind fails or throws. unbind
 * mirrors this split: it looks the connection up in the map, unbinds the stored instance and
 * removes the entry, and ignores the exceptions unbindService raises for connections that are not
 * bound. Callers should obtain the object through getInstance, since that is the only place in
 * this code where the map is created.
 */
package app.connection;

import binding.UntrackedConnection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import wrappers.ContextWrappers;

import util.Checks;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {

    /**
     * Written only inside the synchronized block of getInstance; volatile so that the
     * unsynchronized first null check sees a fully initialised tracker.
     */
    public static volatile ConnectionTracker instance;
    public static final Object lock;
    /**
     * Maps each tracked connection to the instance that was passed to bindService, so unbind can
     * release that instance even when it is handed an equal but different object.
     */
    public ConcurrentHashMap<ServiceConnection, ServiceConnection> connections;

    static {
        lock = new Object();
    }

    public static ConnectionTracker getInstance() {

        if (instance == null) {
            synchronized (lock) {
                // The second check under the lock stops two threads that both saw null from
                // creating two trackers.
                if (instance == null) {
                    ConnectionTracker created = new ConnectionTracker();
                    // The map is filled in before the tracker is published, so no caller sees a
                    // tracker whose map is null.
                    created.connections = new ConcurrentHashMap<>();
                    instance = created;
                }
            }
        }
        ConnectionTracker tracker = instance;
        Checks.checkNotNull(tracker);
        return tracker;
    }

    public final boolean bind(Context context, String className, Intent intent, ServiceConnection connection, int flags, Executor executor) {

        ComponentName cn = intent.getComponent();
        if (cn != null) {
            String packageName = cn.getPackageName();
            try {
                ApplicationInfo info = ContextWrappers.of(context).context.getPackageManager().getApplicationInfo(packageName, 0);
                // A lookup that fails with NameNotFoundException falls through, and the bind is
                // still attempted.
                if ((info.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        boolean success;
        if (connection instanceof UntrackedConnection) {
            // UntrackedConnection bindings bypass the map, so unbind also releases them directly.
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                success = context.bindService(intent, flags, executor, connection);
            } else {
                success = context.bindService(intent, connection, flags);
            }
            return success;
        }

        ConcurrentHashMap<ServiceConnection, ServiceConnection> map = this.connections;
        // putIfAbsent keeps the first registered instance. An equal but distinct object only
        // triggers the warning, and rebinding the very same object logs nothing.
        ServiceConnection previous = map.putIfAbsent(connection, connection);
        if (previous != null && connection != previous) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, className, intent.getAction()));
        }
        try {
            // The executor overload exists from API 29. With a null executor, the callbacks go
            // through the older three-argument overload.
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                success = context.bindService(intent, flags, executor, connection);
            } else {
                success = context.bindService(intent, connection, flags);
            }
            if (!success) {
                map.remove(connection, connection);
                return false;
            }
            return true;
        } catch (Throwable t) {
            // The record is removed before rethrowing, so a failed bind leaves no entry for a
            // later unbind to act on.
            map.remove(connection, connection);
            throw t;
        }
    }

    public final void unbind(Context context, ServiceConnection connection) {

        if (connection instanceof UntrackedConnection) {
            try {
                context.unbindService(connection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
            return;
        }
        ConcurrentHashMap<ServiceConnection, ServiceConnection> map = this.connections;
        // Exceptions from unbindService are ignored in every branch, so unbinding a connection
        // that is not bound is a silent no-op.
        if (map.containsKey(connection)) {
            try {
                ServiceConnection previous = map.get(connection);
                try {
                    context.unbindService(previous);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                }
            } finally {
                // Removal sits in finally so that the entry is dropped even if unbindService
                // throws something not caught above.
                map.remove(connection);
            }
        } else {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
        }
    }
}
