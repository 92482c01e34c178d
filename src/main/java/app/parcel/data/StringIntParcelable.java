/*
 * Immutable label and count pair sent as a safe-parcel object. writeToParcel writes a header, then
 * field 1 as the label string and field 2 as the int, then closes the header.
 * StringIntParcelableCreator reads the same field ids back.
 */
package app.parcel.data;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;
import safeparcel.SafeParcelBase;

public final class StringIntParcelable extends SafeParcelBase {
    public static final Parcelable.Creator<StringIntParcelable> CREATOR = new StringIntParcelableCreator();
    public final int count;
    public final String label;

    public StringIntParcelable(String str, int i) {
        this.label = str;
        this.count = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here is passed to finishHeader once both fields are written.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.label);
        // Field 2 gets its header with a 4-byte size before the raw int is written.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
