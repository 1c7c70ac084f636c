/*
 * Holds config, options, extra and settings sub-messages, a version, an enabled flag and a one-of
 * value, and records which fields are set in bitField. A single default instance is registered
 * with the n9 base at class load and serves as the template for newBuilder.
 */
package welderex.hub;

public final class ProtoModelOptions extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements xf5 {
    private static final ProtoModelOptions DEFAULT_INSTANCE;
    private int bitField;
    private v95 config_;
    private boolean enabled_;
    private ua5 options_;
    private ProtoSettings extra_;
    private m95 settings_;
    private int version_;
    private int valueCase_ = 0;
    private Object value_;
    /**
     * Starts at 2 and is overwritten with 1 or 0 by the fallthrough case of o.
     */
    private byte memoizedIsInitialized = 2;

    static {
        ProtoModelOptions protoModelOptions = new ProtoModelOptions();
        DEFAULT_INSTANCE = protoModelOptions;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(ProtoModelOptions.class, protoModelOptions);
    }

    public static q85 newBuilder() {
        return (q85) DEFAULT_INSTANCE.p();
    }

    public static ProtoModelOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setExtra(ProtoModelOptions protoModelOptions, ProtoSettings extra) {
        protoModelOptions.extra_ = extra;
        // Presence bits: config sets 1, extra sets 8 and hasSettings tests 32, so after setConfig
        // and setExtra bitField is 9.
        protoModelOptions.bitField |= 8;
    }

    public static void setConfig(ProtoModelOptions protoModelOptions, v95 config) {
        protoModelOptions.config_ = config;
        protoModelOptions.bitField |= 1;
    }

    public final boolean hasSettings() {
        return (this.bitField & 32) != 0;
    }

    @Override
    public final Object o(int i, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 message) {
        // Dispatches on i minus 1: 0 returns the cached flag, 2 builds the cg5 layout, 3 a new
        // message, 4 a new builder and 5 the default; any other value records whether message is
        // non-null.
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return new cg5(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            case 3:
                return new ProtoModelOptions();
            case 4:
                return new q85(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = message != null ? (byte) 1 : (byte) 0;
                return null;
        }
    }

    public final int getVersion() {
        return this.version_;
    }

    public final boolean hasValueString() {
        // True only when valueCase_ is 6 and value_ holds Boolean true; any other case gives
        // false.
        return this.valueCase_ == 6 && ((Boolean) this.value_).booleanValue();
    }

    public final boolean hasValueBoolean() {
        return this.valueCase_ == 5 && ((Boolean) this.value_).booleanValue();
    }
}
