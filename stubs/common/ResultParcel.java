// Stand-in for Play services' connection result parcel: status code and message.
package common;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelBase;

public final class ResultParcel extends SafeParcelBase {
  public static final Parcelable.Creator<ResultParcel> CREATOR = new Parcelable.Creator<ResultParcel>() {
    @Override
    public ResultParcel createFromParcel(Parcel parcel) {
      // Reads a bare int and string with no safe-parcel header block, unlike Play services'
      // safe-parcelable classes.
      return new ResultParcel(parcel.readInt(), parcel.readString());
    }

    @Override
    public ResultParcel[] newArray(int size) {
      return new ResultParcel[size];
    }
  };

  public final int statusCode;
  public final String message;

  public ResultParcel(int statusCode, String message) {
    this.statusCode = statusCode;
    this.message = message;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(statusCode);
    parcel.writeString(message);
  }
}
