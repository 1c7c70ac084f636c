/*
 * Holds typed references to the views of the initial loading layout. bind looks up the splash
 * image, the loading container and the loading text by id. It fails with the missing view's
 * resource name if any one is absent.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

public final class FragmentInitLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplashImg;

  @NonNull
  public final LinearLayout startLoadingView;

  @NonNull
  public final TextView tvLoading;

  private FragmentInitLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSplashImg, @NonNull LinearLayout startLoadingView,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivSplashImg = ivSplashImg;
    this.startLoadingView = startLoadingView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, and addView is called instead.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_init_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first missing
    // view for the error message.
    missingId: {
      id = R.id.iv_splash_img;
      ImageView ivSplashImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashImg == null) {
        break missingId;
      }

      id = R.id.startLoadingView;
      LinearLayout startLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (startLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root view must be one.
      return new FragmentInitLoadingBinding((ConstraintLayout) rootView, ivSplashImg,
          startLoadingView, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
