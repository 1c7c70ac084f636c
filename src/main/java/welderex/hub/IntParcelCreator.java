package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zzak;

public final class IntParcelCreator implements Parcelable.Creator<zzak> {
    @Override
    public final zzak createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            if ((char) header != '\u0001') {
                ParcelReader.skipField(parcel, header);
            } else {
                value = ParcelReader.readIntField(parcel, header);
            }
        }

        ParcelReader.finish(parcel, end);
        return new zzak(value);
    }

    @Override
    public final zzak[] newArray(int size) {
        return new zzak[size];
    }
}
