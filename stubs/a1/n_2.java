// Stand-in for Play services' telemetry data parcel (shrunk name a1.n_2): a record written to a parcel.
package a1;

import android.os.Parcel;
import android.os.Parcelable;

public class n_2 implements Parcelable {
  public final int a;

  public n_2(int a) {
    this.a = a;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(a);
  }
}
