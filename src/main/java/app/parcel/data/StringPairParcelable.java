/*
 * Immutable pair of strings sent as a safe-parcel object. The first string goes under field id 1
 * and the second under id 2, between beginHeader and finishHeader. StringPairParcelableCreator
 * reads those ids back, and either string may be null.
 */
package app.parcel.data;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;
import safeparcel.SafeParcelBase;

public final class StringPairParcelable extends SafeParcelBase {
    public static final Parcelable.Creator<StringPairParcelable> CREATOR = new StringPairParcelableCreator();
    public final String firstString;
    public final String secondString;

    public StringPairParcelable(String str, String str2) {
        this.firstString = str;
        this.secondString = str2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is handed to finishHeader after both strings are written.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.firstString);
        ParcelWriter.writeString(parcel, 2, this.secondString);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
