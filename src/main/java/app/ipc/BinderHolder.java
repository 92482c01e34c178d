/*
 * Minimal IInterface that pairs a binder with a descriptor string and returns that binder from
 * asBinder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

public class BinderHolder implements IInterface {

    public final IBinder binder;

    public final String interfaceDescriptor;

    public BinderHolder(IBinder iBinder, String descriptor) {
        binder = iBinder;
        interfaceDescriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

}
