package welderex.hub;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The binding of the account pages' logo (the frame `include_logo_view` of the account pages' layouts). */
public final class LogoViewBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   private LogoViewBinding(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static LogoViewBinding bind(@NonNull View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      return new LogoViewBinding((FrameLayout) view);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }
}
