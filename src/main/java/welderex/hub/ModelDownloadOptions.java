/*
 * Six constructors each start ProtoBuilderBase from a different default message instance. They are
 * a no-argument form, an int form, three marker-type forms (two of them using the primary and
 * secondary download proto defaults) and an Object fallback. No argument value is read; the
 * compile-time type at the call site alone selects the default.
 */
package welderex.hub;

public final class ModelDownloadOptions extends ProtoBuilderBase implements ProtoMessageView {
   public ModelDownloadOptions() {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.n2.t());
   }

   public ModelDownloadOptions(int variant) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.c3.t());
   }

   public ModelDownloadOptions(OptionsVariant marker) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.r7.t());
   }

   public ModelDownloadOptions(OptionsFlavor marker) {
      super(PrimaryDownloadProto.defaultInstance());
   }

   public ModelDownloadOptions(OptionsKind marker) {
      super(SecondaryDownloadProto.defaultInstance());
   }

   public ModelDownloadOptions(Object marker) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.l5.t());
   }
}
