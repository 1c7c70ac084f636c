package welderex.hub;

/**
 * The no-arg and int constructors start the builder from different default messages.
 */
public final class BarcodeOptionsBuilder extends ProtoMessageBuilder implements ProtoMessageOrBuilder {
    public BarcodeOptionsBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.w.t());
    }

    // The int parameter only selects which default message the builder starts from.
    public BarcodeOptionsBuilder(int i) {
        super(BarcodeOptionsProto.getDefaultInstance());
    }
}
