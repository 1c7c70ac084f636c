/*
 * Builder subclass whose two constructors seed the parent with different default instances; the
 * int argument is unused and only selects the second.
 */
package welderex.hub;

public final class TextProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9 {
   public TextProtoBuilder() {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.o.u());
   }

   public TextProtoBuilder(int variant) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.s3.u());
   }
}
