// Stand-in for an obfuscated ML Kit barcode class (not served by any registry), named as the
// project's code imports it: a parcelable value of an int (parcel field 2) and a string array
// (parcel field 3).
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzi {
    public final int type;
    public final String[] values;

    public zzi(int type, String[] values) {
        this.type = type;
        this.values = values;
    }
}
