/*
 * Abstract binding type for fragment_menu_pad that holds one bindable variable, nav, typed as
 * Object. Its static factories either inflate the layout or wrap a view already inflated from it,
 * each ending in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_menu_pad. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and FragmentMenuPadBindingImpl supplies setNav.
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
 * Binding for fragment_menu_pad.
 */
public abstract class FragmentMenuPadBinding extends ViewDataBinding {
  /**
   * Read by getNav and written only by setNav in the implementing class; as an Object it takes any
   * value and stays null until set.
   */
  @Bindable
  protected java.lang.Object mNav;

  /**
   * FragmentMenuPadBindingImpl passes 0 for _localFieldCount, so no observable field is tracked.
   */
  protected FragmentMenuPadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setNav(@Nullable java.lang.Object nav);

  @Nullable
  public java.lang.Object getNav() {
    return mNav;
  }

  @NonNull
  public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentMenuPadBinding>inflateInternal(inflater, R.layout.fragment_menu_pad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false: the view comes back detached, with no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentMenuPadBinding>inflateInternal(inflater, R.layout.fragment_menu_pad, null, false, component);
  }

  public static FragmentMenuPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_menu_pad.
    return (FragmentMenuPadBinding)bind(component, view, R.layout.fragment_menu_pad);
  }
}
