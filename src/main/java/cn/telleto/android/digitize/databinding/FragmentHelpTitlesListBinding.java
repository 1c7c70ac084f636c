/*
 * Gives typed entry points for the fragment_help_titles_list layout. All inflate and bind
 * overloads reach a ViewDataBinding helper for this layout and cast the result to this type.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(). No view
 * fields or variables are declared, so only the root is carried.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_help_titles_list.
 */
public abstract class FragmentHelpTitlesListBinding extends ViewDataBinding {
  /**
   * The field count goes unchanged to ViewDataBinding as the number of observable slots.
   */
  protected FragmentHelpTitlesListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHelpTitlesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false applies the root's layout params without attaching
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpTitlesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes what is inflated, whatever component is given.
    return ViewDataBinding.<FragmentHelpTitlesListBinding>inflateInternal(inflater, R.layout.fragment_help_titles_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpTitlesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpTitlesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpTitlesListBinding>inflateInternal(inflater, R.layout.fragment_help_titles_list, null, false, component);
  }

  public static FragmentHelpTitlesListBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpTitlesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper receives this layout's id, which is what the cast relies on.
    return (FragmentHelpTitlesListBinding)bind(component, view, R.layout.fragment_help_titles_list);
  }
}
