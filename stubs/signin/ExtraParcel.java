// Stand-in for Play services' extra sign-in data parcel: a server auth code.
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelBase;

public final class ExtraParcel extends SafeParcelBase {
  public static final Parcelable.Creator<ExtraParcel> CREATOR = new Parcelable.Creator<ExtraParcel>() {
    @Override
    public ExtraParcel createFromParcel(Parcel parcel) {
      // Reads a bare string, without the safe-parcel header block that Play services' parcels use.
      return new ExtraParcel(parcel.readString());
    }

    @Override
    public ExtraParcel[] newArray(int size) {
      return new ExtraParcel[size];
    }
  };

  public final String serverAuthCode;

  public ExtraParcel(String serverAuthCode) {
    this.serverAuthCode = serverAuthCode;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(serverAuthCode);
  }
}
