/*
 * Builds its zu5 base from s0.t() by default, or from iq6.t() when given an int, which is ignored.
 */
package welderex.hub;

public final class DefaultErrorHandler extends zu5 implements ProtoMessage {

    public DefaultErrorHandler() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0.t());
    }

    public DefaultErrorHandler(int unused) {
        super(iq6.t());
    }
}
