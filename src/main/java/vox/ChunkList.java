/*
 * Wraps a single value whose role depends on the constructor. The List constructor stores an
 * unmodifiable copy, so later changes to the caller's list don't show through. The Object
 * constructor stores the value as given. Each interface method casts the value to the type it
 * needs, so a value of the wrong kind fails at call time.
 */
package vox;

import a1.n_2;

import android.app.Application;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import m1.M_2;

public final class ChunkList implements Z0.j_2, M_2 {
  public final Object chunks;

  public ChunkList(Object value) {
    this.chunks = value;
  }

  @Override
  public void a(Object arg, Object arg1) {
    try {
      a1.b_2 client = (c1.d_2)arg;
      t1.g_2 completion = (t1.g_2)arg1;
      k1.a_2 service = (c1.a_2)client.w();
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(service.g);
      a1.n_2 payload = (n_2)chunks;
      // A leading int of 0 or 1 says whether a payload follows, so a null value is sent as just
      // the 0 flag.
      if (payload == null) {
        data.writeInt(0);
      } else {
        data.writeInt(1);
        payload.writeToParcel(data, 0);
      }
      try {
        // One-way transaction.
        service.f.transact(1, data, null, 1);
      } finally {
        // The parcel is recycled even when the transaction throws.
        data.recycle();
      }
      // Completion is signalled only after the transaction returns without throwing.
      completion.a.m(null);
    } catch (Throwable thrown) {
      // Any failure, checked or not, escapes unchanged despite the override declaring no
      // exceptions.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Object c() {
    Object application = ((M_2)this.chunks).c();
    return new m1.i_2((Application)application);
  }

  public ChunkList(List list) {
    this.chunks = Collections.unmodifiableList(new ArrayList(list));
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
