/*
 * Extends MessageBuilderBase as a MessageSource. Each of its four constructors hands the
 * superclass one default instance and ignores its argument, which only selects the overload. The
 * Object overload catches any argument that is not a BuilderSignal or an int.
 */
package welderex.hub;

public final class SecondaryTextFactory extends MessageBuilderBase implements MessageSource {
    public SecondaryTextFactory() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.f1.t());
    }

    public SecondaryTextFactory(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.x8.t());
    }

    public SecondaryTextFactory(BuilderSignal signal) {
        super(SignalDefaults.getDefaultInstance());
    }

    public SecondaryTextFactory(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.ha.t());
    }
}
