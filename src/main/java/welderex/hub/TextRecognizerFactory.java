/*
 * Builds its superclass l9 with the value returned by h.u() and adds no members.
 */
package welderex.hub;

public final class TextRecognizerFactory
extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9 {
    public TextRecognizerFactory() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.h.u());
    }
}
