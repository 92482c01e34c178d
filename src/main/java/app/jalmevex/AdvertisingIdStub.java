/*
 * Abstract Binder base for implementing the identifier interface locally; it adds only a constant
 * set to zero.
 */
package app.jalmevex;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdInterface, IInterface {

    public static final int TRANSACTION_BASE;

    static {
        TRANSACTION_BASE = 0;
    }

}
