// Stand-in for Play services' safe-parcel reader, the counterpart of parcelio.ParcelWriter.
package safeparcel;

import android.os.Parcel;

public final class ParcelReader {
  private ParcelReader() {}

  private static int readSize(Parcel parcel, int header) {
    return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
  }

  /** Reads an object's block header; returns the position where the block ends. */
  public static int readHeader(Parcel parcel) {
    // No check is made on the id or the end here, unlike Play services' reader, which throws
    // ParseException unless the id is 20293 and the end lies within the parcel.
    int header = parcel.readInt();
    int size = readSize(parcel, header);
    return parcel.dataPosition() + size;
  }

  public static String readString(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    int start = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    String value = parcel.readString();
    parcel.setDataPosition(start + size);
    return value;
  }

  public static int readInt(Parcel parcel, int header) {
    readSize(parcel, header);
    return parcel.readInt();
  }

  public static void skipField(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static void checkEnd(Parcel parcel, int end) {
    if (parcel.dataPosition() != end) {
      throw new IllegalStateException("Overread allowed size end=" + end);
    }
  }
}
