/*
 * Binds the views of the activity_unbind_mobile layout into typed fields. inflate builds the view
 * tree and hands its root to bind. bind looks up each child by ID and wraps the nested include
 * layouts in their own bindings. The commit button, the mobile login view and the toolbar include
 * are required, while the logo include may be absent. Callers then reach the views through the
 * public fields and the root through getRoot.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

public final class ActivityUnbindMobileBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final Button commitButton;
   /**
    * Null when the bound tree has no child with the include_logo_view ID; the other fields are
    * always set.
    */
   @Nullable
   public final LogoViewBinding includeLogo;
   @NonNull
   public final MobileLoginViewBinding mobileLoginView;
   @NonNull
   public final ToolbarIncludeBinding toolbarInclude;

   public ActivityUnbindMobileBinding(@NonNull LinearLayout rootView1, @NonNull Button commitButton1, @Nullable LogoViewBinding includeLogo1, @NonNull MobileLoginViewBinding mobileLoginView1, @NonNull ToolbarIncludeBinding toolbarInclude1) {
      this.rootView = rootView1;
      this.commitButton = commitButton1;
      this.includeLogo = includeLogo1;
      this.mobileLoginView = mobileLoginView1;
      this.toolbarInclude = toolbarInclude1;
   }

   @NonNull
   public static ActivityUnbindMobileBinding bind(@NonNull View view) {
      // Holds the ID of the required view currently being looked up, so the exception below names
      // the first one missing. For example, if the button is found but mobile_login_view is
      // absent, it still holds mobile_login_view when control falls through.
      int missingId = R.id.btn_commit;
      Button commitButton1 = (Button)ViewBindings.findChildViewById(view, R.id.btn_commit);
      if (commitButton1 != null) {
         View logoView = ViewBindings.findChildViewById(view, R.id.include_logo_view);
         LogoViewBinding includeLogo1;
         if (logoView != null) {
            includeLogo1 = LogoViewBinding.bind(logoView);
         } else {
            includeLogo1 = null;
         }

         missingId = R.id.mobile_login_view;
         final View mobileView = ViewBindings.findChildViewById(view, R.id.mobile_login_view);
         if (mobileView != null) {
            MobileLoginViewBinding mobileLoginView1 = MobileLoginViewBinding.bind(mobileView);
            missingId = R.id.toolbar_include;
            final View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_include);
            if (toolbarView != null) {
               ToolbarIncludeBinding toolbarInclude1 = ToolbarIncludeBinding.bind(toolbarView);
               // The root view must be a LinearLayout, or this cast throws ClassCastException.
               return new ActivityUnbindMobileBinding((LinearLayout)view, commitButton1, includeLogo1, mobileLoginView1, toolbarInclude1);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ActivityUnbindMobileBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityUnbindMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflated with attachToParent false, so the inflater returns the layout root rather
      // than the parent; attaching is done by hand below. If attachToParent is true, parent must
      // not be null.
      View view = inflater.inflate(R.layout.activity_unbind_mobile, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
