/*
 * Holds an enabled flag and a mode that starts at 1, and registers its default instance with the
 * n9 base at class load for newBuilder to use.
 */
package welderex.hub;

public final class ProtoSettings extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements xf5 {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled_;
    private int mode_ = 1;

    static {
        ProtoSettings protoSettings = new ProtoSettings();
        DEFAULT_INSTANCE = protoSettings;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(ProtoSettings.class, protoSettings);
    }

    public static ra5 newBuilder() {
        return (ra5) DEFAULT_INSTANCE.p();
    }

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDefaultMode(ProtoSettings protoSettings) {
        // Sets mode_ to 1 and marks it present with bit 1, whereas the field initializer sets the
        // value without the bit.
        protoSettings.mode_ = 1;
        protoSettings.bitField |= 1;
    }

    @Override
    public final Object o(int i, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 message) {
        // Unlike ProtoModelOptions, case 0 returns 1 every time, and an i minus 1 of 1 or any
        // unknown value yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new cg5(DEFAULT_INSTANCE, "", new Object[]{"", "", ib5.a, ""});
            case 3:
                return new ProtoSettings();
            case 4:
                return new ra5(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
