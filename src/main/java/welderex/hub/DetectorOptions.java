/*
 * Builder over ProtoBuilderBase whose constructor overload picks which default message instance it
 * starts from. The int and marker arguments are never read. Only the compile-time type at the call
 * site chooses the overload, and the Object form takes any other type.
 */
package welderex.hub;

public final class DetectorOptions extends ProtoBuilderBase implements ProtoMessageView {
   public DetectorOptions() {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.q0.t());
   }

   public DetectorOptions(int variant) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.i3.t());
   }

   public DetectorOptions(FragmentStoreUtils marker) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.c8.t());
   }

   public DetectorOptions(CreationExtrasUtils marker) {
      super(DetectorProto.defaultInstance());
   }

   public DetectorOptions(Object marker) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.s5.t());
   }
}
