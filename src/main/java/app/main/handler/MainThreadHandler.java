/*
 * Lazily created singleton whose constructor builds a main-looper Handler with a callback. The
 * callback acts only on messages with what 0, and it examines the MessageHolder in obj while
 * holding lock. awaitLock shares the same lock, so a caller can wait until the callback's locked
 * section has finished.
 */
package app.main.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler {
    public static MainThreadHandler instance;
    public final Object lock = new Object();

    public MainThreadHandler() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                // Returning false for other codes leaves those messages unhandled by this
                // callback.
                if (message.what != 0) {
                    return false;
                }
                MessageHolder messageHolder = (MessageHolder) message.obj;
                synchronized (MainThreadHandler.this.lock) {
                    if (messageHolder != null) {
                        if (messageHolder != null) {
                            return true;
                        }
                    }
                    messageHolder.getClass();
                    throw null;
                }
            }
        });
    }

    public static MainThreadHandler getInstance() {
        // Created on the first call and reused after that.
        if (instance == null) {
            instance = new MainThreadHandler();
        }
        return instance;
    }

    /**
     * Entering and leaving the empty synchronized block blocks until no other thread holds lock.
     */
    public final void awaitLock() {
        synchronized (this.lock) {
        }
    }

    public static final class MessageHolder {
    }
}
