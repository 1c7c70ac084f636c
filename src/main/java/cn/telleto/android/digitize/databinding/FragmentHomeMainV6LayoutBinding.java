/*
 * View binding for fragment_home_main_v6_layout that holds the root and one required
 * BottomNavView. inflate always inflates without attaching, adds the root to the parent only when
 * asked, and then calls bind. bind looks the tab view up by id and either builds the binding or
 * throws NullPointerException naming the missing id. No observers or dirty flags are involved, and
 * the fields do not change once bind returns.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * View binding for fragment_home_main_v6_layout.
 */
public final class FragmentHomeMainV6LayoutBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final cn.telleto.android.digitize.widgets.bottomnav.BottomNavView tabLayout;

  private FragmentHomeMainV6LayoutBinding(@NonNull android.view.View rootView, @NonNull cn.telleto.android.digitize.widgets.bottomnav.BottomNavView tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    // Returns the view passed to bind, which is the layout's own root, not the parent it may have
    // been added to.
    return rootView;
  }

  @NonNull
  public static FragmentHomeMainV6LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMainV6LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so that the return value is the layout's own root, which bind
    // needs. parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_main_v6_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMainV6LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: break missingId skips the return and falls through to the throw, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.tab_layout;
      cn.telleto.android.digitize.widgets.bottomnav.BottomNavView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentHomeMainV6LayoutBinding((android.view.View) rootView, tabLayout);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
