/*
 * Rebuilds a StringPairParcelable by reading field headers until the end from readHeader. Id 1
 * fills the first string and id 2 fills the second, and any other id is skipped whole. A field
 * that is missing stays null. If an id repeats, the last value read wins, because each read
 * overwrites the local.
 */
package app.parcel.data;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class StringPairParcelableCreator implements Parcelable.Creator<StringPairParcelable> {
    @Override
    public final StringPairParcelable[] newArray(int i) {
        return new StringPairParcelable[i];
    }

    @Override
    public final StringPairParcelable createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        // Every branch reads or skips a whole field, so the parcel position always moves forward
        // toward end.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header hold the field id
            char c = (char) readInt;
            if (c == 1) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (c != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str2 = ParcelReader.readString(parcel, readInt);
            }
        }
        // Called once every field up to end has been read or skipped.
        ParcelReader.checkEnd(parcel, end);
        return new StringPairParcelable(str, str2);
    }
}
