/*
 * View binding for fragment_fallibility_game_layout: inflate builds the view tree, and bind looks
 * up the game image and the web view container by id, throwing a NullPointerException that names
 * the first id not found.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

public final class FragmentFallibilityGameLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gameImage;

  @NonNull
  public final FrameLayout webviewFl;

  private FragmentFallibilityGameLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView gameImage, @NonNull FrameLayout webviewFl) {
    this.rootView = rootView;
    this.gameImage = gameImage;
    this.webviewFl = webviewFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFallibilityGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFallibilityGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent,
    // then adds it to the parent by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fallibility_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFallibilityGameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the missing view's id for the
    // error message after the block.
    missingId: {
      id = R.id.game_image;
      ImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.webview_fl;
      FrameLayout webviewFl = ViewBindings.findChildViewById(rootView, id);
      if (webviewFl == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind expects a view whose root has that type.
      return new FragmentFallibilityGameLayoutBinding((FrameLayout) rootView, gameImage, webviewFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
