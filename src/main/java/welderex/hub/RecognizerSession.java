/*
 * Five constructors each hand ProtoBuilderBase a different default message instance. The int,
 * marker and Object arguments are ignored at run time. The compile-time type of the argument
 * decides which default the builder starts from.
 */
package welderex.hub;

public final class RecognizerSession extends ProtoBuilderBase implements ProtoMessageView {
   public RecognizerSession() {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.z.t());
   }

   public RecognizerSession(int variant) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.k1.t());
   }

   public RecognizerSession(SessionVariant marker) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.f9.t());
   }

   public RecognizerSession(SessionFlavor marker) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.ua.t());
   }

   public RecognizerSession(Object marker) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.m7.t());
   }
}
