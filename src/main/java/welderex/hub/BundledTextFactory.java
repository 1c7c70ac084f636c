/*
 * Extends MessageBuilderBase as a MessageSource, and each of its ten constructors does one thing:
 * it hands the superclass constructor a single default instance, taken from a static t() call or a
 * getDefaultInstance method. No constructor stores or reads its argument, so two instances built
 * through different overloads differ only in the instance they gave the superclass.
 */
package welderex.hub;

/**
 * Each constructor seeds the builder with a different default message; the parameter only selects the overload.
 */
public final class BundledTextFactory extends MessageBuilderBase implements MessageSource {
    public BundledTextFactory() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.s.t());
    }

    public BundledTextFactory(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.t2.t());
    }

    /**
     * Unlike most overloads, this one takes its instance from TokenDefaults.getDefaultInstance.
     */
    public BundledTextFactory(BuilderToken token) {
        super(TokenDefaults.getDefaultInstance());
    }

    public BundledTextFactory(BuilderMarker marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.h6.t());
    }

    public BundledTextFactory(BuilderHint hint) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.h7.t());
    }

    public BundledTextFactory(ReflectionFactory reflectionFactory) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.b9.t());
    }

    /**
     * Uses KeyDefaults.getDefaultInstance rather than a static t() call.
     */
    public BundledTextFactory(BuilderKey key) {
        super(KeyDefaults.getDefaultInstance());
    }

    public BundledTextFactory(BuilderSeed seed) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.b5.t());
    }

    public BundledTextFactory(BuilderFlag flag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.na.t());
    }

    /**
     * An argument whose static type matches none of the more specific parameter types resolves to
     * this overload.
     */
    public BundledTextFactory(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.x3.t());
    }
}
