/*
 * Binds the V5 home title input layout, giving typed access to camera, search icon and voice
 * images, a plain View named searchLine and the searchText label under a ConstraintLayout root.
 * inflate creates the tree and hands it to bind, which resolves five child IDs in order and throws
 * on the first one not found. llSearch is not looked up; it is the root itself, so getRoot and
 * llSearch return the same object.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * {@link ViewBinding} implementation for {@code res/layout/layout_home_title_input_v5.xml}.
 */
public final class LayoutHomeTitleInputV5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final View searchLine;

  @NonNull
  public final TextView searchText;

  private LayoutHomeTitleInputV5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCamera, @NonNull ImageView ivSearchIcon, @NonNull ImageView ivVoice,
      @NonNull ConstraintLayout llSearch, @NonNull View searchLine, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivSearchIcon = ivSearchIcon;
    this.ivVoice = ivVoice;
    this.llSearch = llSearch;
    this.searchLine = searchLine;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTitleInputV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTitleInputV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand when attachToParent is set, which keeps
    // bind working on the layout root; that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_title_input_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTitleInputV5Binding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported when several are missing: with iv_camera
    // present but iv_search_icon and iv_voice absent, the message names iv_search_icon.
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      // The root layout itself is the search container
      ConstraintLayout llSearch = (ConstraintLayout) rootView;

      id = R.id.searchLine;
      View searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The same rootView fills both the root and llSearch; a root of another type fails this cast
      // with ClassCastException rather than with the missing-ID exception.
      return new LayoutHomeTitleInputV5Binding((ConstraintLayout) rootView, ivCamera, ivSearchIcon,
          ivVoice, llSearch, searchLine, searchText);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
