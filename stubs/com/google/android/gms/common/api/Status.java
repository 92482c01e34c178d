// Stand-in for Play services' call status parcel: status code and message.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelBase;

public final class Status extends SafeParcelBase {
  public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
    @Override
    public Status createFromParcel(Parcel parcel) {
      return new Status(parcel.readInt(), parcel.readString());
    }

    @Override
    public Status[] newArray(int size) {
      return new Status[size];
    }
  };

  public final int statusCode;
  public final String statusMessage;

  public Status(int statusCode, String statusMessage) {
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(statusCode);
    parcel.writeString(statusMessage);
  }
}
