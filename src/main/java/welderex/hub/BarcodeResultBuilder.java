package welderex.hub;

/**
 * The no-arg and int constructors start the builder from different default messages.
 */
public final class BarcodeResultBuilder extends ProtoMessageBuilder implements ProtoMessageOrBuilder {
    public BarcodeResultBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.z.t());
    }

    // The int parameter only selects which default message the builder starts from.
    public BarcodeResultBuilder(int i) {
        super(BarcodeResultProto.getDefaultInstance());
    }
}
