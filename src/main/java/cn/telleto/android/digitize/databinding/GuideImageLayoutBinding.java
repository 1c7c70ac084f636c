/*
 * Binds a LinearLayout root and its guide ImageView, and exposes the root twice: as the root view
 * and as imageGuideLl. Only guide_image is looked up, so bind fails only when that one view is
 * missing.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * A view Binding object that can always be used to access the root view.
 */
public final class GuideImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideImage;

  /**
   * Holds the same object as rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout imageGuideLl;

  private GuideImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView guideImage,
      @NonNull LinearLayout imageGuideLl) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.imageGuideLl = imageGuideLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, root is the inflated layout itself, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.guide_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_image;
      // The lookup searches only the root's descendants and never matches the root itself.
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      // The root layout itself is the image_guide_ll view
      LinearLayout imageGuideLl = (LinearLayout) rootView;

      return new GuideImageLayoutBinding((LinearLayout) rootView, guideImage, imageGuideLl);
    }
    // When guide_image is missing, the message carries the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
