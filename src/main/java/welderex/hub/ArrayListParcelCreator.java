/*
 * Parcelable.Creator that rebuilds a zzcc from a parcel. It reads the object header to find where
 * the object ends, then loops over tagged fields. Ids 1 to 4 are stored as ints, id 5 as a long,
 * and any other id is skipped. It then closes the header and builds zzcc from the collected
 * values.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcc;

public final class ArrayListParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // A field absent from the parcel keeps its default of 0.
        long longValue = 0;
        int fourthInt = 0;
        int thirdInt = 0;
        int secondInt = 0;
        int firstInt = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits as the field id, while the full int still goes
            // to the read and skip calls.
            switch ((char) readInt) {
                case 1:
                    firstInt = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 2:
                    secondInt = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 3:
                    thirdInt = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 4:
                    fourthInt = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 5:
                    longValue = ParcelReader.readLongField(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Called after the loop, so it checks against the end position found from the header.
        ParcelReader.finishHeader(parcel, end);
        return new zzcc(firstInt, secondInt, thirdInt, fourthInt, longValue);
    }

    @Override
    public final Object[] newArray(int i) {
        // Supplies typed arrays for Parcelable array unmarshalling.
        return new zzcc[i];
    }
}
