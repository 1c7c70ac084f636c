/*
 * Builds its superclass l9 with the value returned by y.u() and adds no members.
 */
package welderex.hub;

public final class TextDetectorFactory
extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9 {
    public TextDetectorFactory() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.y.u());
    }
}
