// Stand-in for Play services' sign-in response parcel: connection status code and account name.
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelBase;

public final class PayloadParcel extends SafeParcelBase {
  public static final Parcelable.Creator<PayloadParcel> CREATOR = new Parcelable.Creator<PayloadParcel>() {
    @Override
    public PayloadParcel createFromParcel(Parcel parcel) {
      // Reads a bare int and string, without the safe-parcel header block that Play services'
      // parcels use.
      return new PayloadParcel(parcel.readInt(), parcel.readString());
    }

    @Override
    public PayloadParcel[] newArray(int size) {
      return new PayloadParcel[size];
    }
  };

  public final int statusCode;
  public final String accountName;

  public PayloadParcel(int statusCode, String accountName) {
    this.statusCode = statusCode;
    this.accountName = accountName;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(statusCode);
    parcel.writeString(accountName);
  }
}
