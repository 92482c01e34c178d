// Stand-in for Play services' account result parcel of a sign-in call: its status code.
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelBase;

public final class ResponseParcel extends SafeParcelBase {
  public static final Parcelable.Creator<ResponseParcel> CREATOR = new Parcelable.Creator<ResponseParcel>() {
    @Override
    public ResponseParcel createFromParcel(Parcel parcel) {
      // Reads a bare int, without the safe-parcel header block that Play services' parcels use.
      return new ResponseParcel(parcel.readInt());
    }

    @Override
    public ResponseParcel[] newArray(int size) {
      return new ResponseParcel[size];
    }
  };

  public final int statusCode;

  public ResponseParcel(int statusCode) {
    this.statusCode = statusCode;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(statusCode);
  }
}
