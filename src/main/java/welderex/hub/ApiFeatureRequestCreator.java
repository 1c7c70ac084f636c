/*
 * Rebuilds an ApiFeatureRequest from a Parcel by reading tagged fields until the end position
 * given by the object header. Fields arrive in any order, and unknown ones are skipped rather than
 * rejected.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the header and returns the position where this object's data ends, which bounds
        // the loop below.
        int end = ParcelReader.validateObjectHeader(parcel);
        String secondString = null;
        String firstString = null;
        ArrayList arrayList = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header as the field id, while the
            // full header is still passed to each reader call.
            char c = (char) readInt;
            if (c == 1) {
                arrayList = ParcelReader.createTypedList(parcel, readInt, Feature.CREATOR);
            } else if (c == 2) {
                flag = ParcelReader.readBoolean(parcel, readInt);
            } else if (c == 3) {
                firstString = ParcelReader.createString(parcel, readInt);
            } else if (c != 4) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                secondString = ParcelReader.createString(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Field 3 is passed first and field 4 second, so the constructor order differs from the
        // field ids. Fields that never appeared keep their null or false defaults.
        return new ApiFeatureRequest(firstString, secondString, arrayList, flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApiFeatureRequest[i];
    }
}
