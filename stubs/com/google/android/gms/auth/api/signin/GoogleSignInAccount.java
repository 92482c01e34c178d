// Stand-in for Play services' signed-in account parcel: id and e-mail.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelBase;

public final class GoogleSignInAccount extends SafeParcelBase {
  public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
    @Override
    public GoogleSignInAccount createFromParcel(Parcel parcel) {
      return new GoogleSignInAccount(parcel.readString(), parcel.readString());
    }

    @Override
    public GoogleSignInAccount[] newArray(int size) {
      return new GoogleSignInAccount[size];
    }
  };

  public final String id;
  public final String email;

  public GoogleSignInAccount(String id, String email) {
    this.id = id;
    this.email = email;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(id);
    parcel.writeString(email);
  }
}
