/*
 * Parcel creator that rebuilds zzi objects: it reads a header giving the end position, then reads
 * field headers until that position.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzi;

public final class ZziParcelCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    String[] strings = null;
    int i = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of each header pick the field: 2 is an int, 3 a string array, and any
      // other is skipped; absent fields stay 0 and null.
      char c = (char) header;
      if (c == 2) {
        i = ParcelReader.readIntField(parcel, header);
      } else if (c != 3) {
        ParcelReader.skipUnknownField(parcel, header);
      } else {
        strings = ParcelReader.readStringArray(parcel, header);
      }
    }
    ParcelReader.skipToEnd(parcel, end);
    return new zzi(i, strings);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzi[size];
  }
}
