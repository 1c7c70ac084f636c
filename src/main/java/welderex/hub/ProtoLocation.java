/*
 * Protobuf-lite style message holding latitude and longitude as doubles. Its default instance is
 * registered with the base class l when the class loads. s(int, l) dispatches on an operation
 * number to return the init flag, a schema descriptor, a new instance, a builder or the default
 * instance.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l;

public final class ProtoLocation extends l implements ProtoMessage {
    private static final ProtoLocation DEFAULT_INSTANCE = new ProtoLocation();
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private double zze;
    private double zzf;
    private byte memoizedIsInitialized = 2;

    static {
        l.o(ProtoLocation.class, DEFAULT_INSTANCE);
    }

    public final double getLatitude() {
        return this.zze;
    }

    public final double getLongitude() {
        return this.zzf;
    }

    public static ProtoLocation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoLocation getDefaultInstanceAlias() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object s(int i, l lVar) {
        // Operation numbers are 1-based: i=1 lands on case 0 and returns the flag, and i=4 lands
        // on case 3 and creates a new instance.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                ProtoLocation protoLocation = DEFAULT_INSTANCE;
                return new ProtoRawInfo(protoLocation, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoLocation();
            case 4:
                return new BarcodeResultBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any unmatched i, for example i=2 (case 1), sets the flag to 1 when lVar is
                // non-null and to 0 otherwise, then returns null.
                this.memoizedIsInitialized = lVar == null ? (byte) 0 : 1;
                return null;
        }
    }
}
