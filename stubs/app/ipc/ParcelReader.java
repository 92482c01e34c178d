// Stand-in for Play services' binder parcel helper: reads a parcelable written after a non-zero marker int.
package app.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
  private ParcelReader() {}

  public static <T extends Parcelable> T read(Parcel parcel, Parcelable.Creator<T> creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }
}
