/*
 * Starts a TextProtoMessageBuilder from one of seven messages, each taken from a static factory in
 * the bundled ML Kit text package. Which constructor runs is chosen at compile time from the
 * static type of the argument.
 */
package welderex.hub;

public final class TextOptionsBuilder extends TextProtoMessageBuilder implements TextProtoMessageOrBuilder {
    public TextOptionsBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.d.x());
    }

    // The constructor parameters only select which default message the builder starts from.
    public TextOptionsBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.r0.t());
    }

    /**
     * Java chooses this overload only when the argument's static type matches none of the more
     * specific ones. So a TextRequestTag held in an Object variable lands here. A bare null
     * literal is ambiguous and needs a cast.
     */
    public TextOptionsBuilder(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.f2.t());
    }

    public TextOptionsBuilder(com.google.android.gms.internal.mlkit_vision_text_common.b textCommon) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.t5.t());
    }

    public TextOptionsBuilder(TextRequestTag requestTag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.j3.t());
    }

    public TextOptionsBuilder(TextResponseTag responseTag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.r6.t());
    }

    public TextOptionsBuilder(TextSessionTag sessionTag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.g8.t());
    }
}
