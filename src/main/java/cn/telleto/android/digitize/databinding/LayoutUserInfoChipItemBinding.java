/*
 * Gives the binding for layout_user_info_chip_item, which carries two bindable variables: a
 * nullable Boolean checked flag and a String text. The getters read the protected fields directly.
 * The setters are abstract, so the subclass stores the value and schedules a rebind in one step.
 * Static inflate and bind overloads create or wrap the view, and the short forms fill in
 * DataBindingUtil's default component.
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
 * Binding for layout_user_info_chip_item.
 */
public abstract class LayoutUserInfoChipItemBinding extends ViewDataBinding {
  /**
   * Null is allowed; the subclass treats null the same as false when applying it to the view.
   */
  @Bindable
  protected java.lang.Boolean mChecked;

  /**
   * Chip text; the subclass hands null straight to the view.
   */
  @Bindable
  protected java.lang.String mText;

  protected LayoutUserInfoChipItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the value in mChecked, sets a dirty bit, notifies listeners and requests a
   * rebind.
   */
  public abstract void setChecked(@Nullable java.lang.Boolean checked);

  @Nullable
  public java.lang.Boolean getChecked() {
    // Returns the last value set, even if a pending rebind has not yet applied it to the view.
    return mChecked;
  }

  /**
   * Same sequence as setChecked, storing into mText.
   */
  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  @NonNull
  public static LayoutUserInfoChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserInfoChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id here must be layout_user_info_chip_item for the subclass's slot numbers to
    // match the inflated tree.
    return ViewDataBinding.<LayoutUserInfoChipItemBinding>inflateInternal(inflater, R.layout.layout_user_info_chip_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUserInfoChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserInfoChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root for the caller to add.
    return ViewDataBinding.<LayoutUserInfoChipItemBinding>inflateInternal(inflater, R.layout.layout_user_info_chip_item, null, false, component);
  }

  public static LayoutUserInfoChipItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserInfoChipItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_user_info_chip_item.
    return (LayoutUserInfoChipItemBinding)bind(component, view, R.layout.layout_user_info_chip_item);
  }
}
