/*
 * Rebuilds a StringIntParcelable by reading field headers until the end position from readHeader.
 * Id 1 becomes the label, id 2 becomes the count, and any other id is skipped, so unknown fields
 * are tolerated. A field that is absent keeps its default: null for the label and 0 for the count.
 */
package app.parcel.data;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class StringIntParcelableCreator implements Parcelable.Creator<StringIntParcelable> {
    @Override
    public final StringIntParcelable[] newArray(int i) {
        return new StringIntParcelable[i];
    }

    @Override
    public final StringIntParcelable createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        int i = 0;
        // Each pass consumes one whole field, header included, so the loop ends at the object's
        // end position.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header hold the field id
            char c = (char) readInt;
            if (c == 1) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (c != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                i = ParcelReader.readInt(parcel, readInt);
            }
        }
        // Called only after the loop, with the end position taken from readHeader.
        ParcelReader.checkEnd(parcel, end);
        return new StringIntParcelable(str, i);
    }
}
