package welderex.hub;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The binding of the account pages' toolbar (the frame `toolbar_include` of the account pages' layouts). */
public final class ToolbarIncludeBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   private ToolbarIncludeBinding(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static ToolbarIncludeBinding bind(@NonNull View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      return new ToolbarIncludeBinding((FrameLayout) view);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }
}
