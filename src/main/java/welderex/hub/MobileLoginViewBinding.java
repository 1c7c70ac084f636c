package welderex.hub;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The binding of the mobile number and verification code form (the frame `mobile_login_view` of the account pages' layouts). */
public final class MobileLoginViewBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   private MobileLoginViewBinding(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static MobileLoginViewBinding bind(@NonNull View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      return new MobileLoginViewBinding((FrameLayout) view);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }
}
