// Stand-in for Play services' safe-parcel writer: each field is a header int (size << 16 | id, or 0xFFFF << 16 | id
// followed by the size) and its bytes; an object is a block with header id 20293.
package parcelio;

import android.os.Parcel;

public final class ParcelWriter {
  private ParcelWriter() {}

  public static void writeFieldHeader(Parcel parcel, int id, int size) {
    if (size >= 0xFFFF) {
      parcel.writeInt(0xFFFF0000 | id);
      parcel.writeInt(size);
    } else {
      parcel.writeInt((size << 16) | id);
    }
  }

  /** Writes a header with a size to be filled in by finishHeader; returns where the content starts. */
  public static int beginHeader(Parcel parcel, int id) {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  public static void finishHeader(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  /** A null string writes no field. */
  public static void writeString(Parcel parcel, int id, String value) {
    // A null value always writes nothing here, whereas Play services' writer takes a writeNull
    // flag that can write an empty field instead.
    if (value == null) {
      return;
    }
    int start = beginHeader(parcel, id);
    parcel.writeString(value);
    finishHeader(parcel, start);
  }
}
