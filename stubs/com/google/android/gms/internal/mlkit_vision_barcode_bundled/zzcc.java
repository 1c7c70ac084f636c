// Stand-in for an obfuscated ML Kit barcode class (not served by any registry), named as the
// project's code imports it: a parcelable value of four ints (parcel fields 1-4) and a long
// (parcel field 5).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class zzcc {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final long value;

    public zzcc(int first, int second, int third, int fourth, long value) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.value = value;
    }
}
