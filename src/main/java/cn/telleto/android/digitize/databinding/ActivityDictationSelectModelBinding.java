/*
 * Declares the typed face of the data binding for the dictation model-selection screen. It holds
 * three TextView fields, each set once in the constructor, and a bindable vm slot typed as Object.
 * The static inflate and bind methods call into ViewDataBinding with this layout's id, and use the
 * default component unless one is passed in.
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
 * Binding for activity_dictation_select_model. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.DictationSelectModelViewModel.
 */
public abstract class ActivityDictationSelectModelBinding extends ViewDataBinding {
  /**
   * Each view field is public and final, and it is filled once from the slot array that the
   * subclass constructor builds, so screens can reach the views without findViewById.
   */
  @NonNull
  public final android.widget.TextView tvDictationParents;

  @NonNull
  public final android.widget.TextView tvDictationScreen;

  @NonNull
  public final android.widget.TextView tvDictationStudents;

  @Bindable
  protected java.lang.Object mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the binding watches. The
   * subclass passes 0, to match its onFieldChange, which always returns false.
   */
  protected ActivityDictationSelectModelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDictationParents, android.widget.TextView tvDictationScreen, android.widget.TextView tvDictationStudents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDictationParents = tvDictationParents;
    this.tvDictationScreen = tvDictationScreen;
    this.tvDictationStudents = tvDictationStudents;
  }

  /**
   * The subclass stores the value, raises a dirty bit, notifies observers and schedules a rebind.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDictationSelectModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which makes this the form to call
    // instead of the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationSelectModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout's id and, when attachToRoot is true, adds the result to
    // root.
    return ViewDataBinding.<ActivityDictationSelectModelBinding>inflateInternal(inflater, R.layout.activity_dictation_select_model, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDictationSelectModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationSelectModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere.
    return ViewDataBinding.<ActivityDictationSelectModelBinding>inflateInternal(inflater, R.layout.activity_dictation_select_model, null, false, component);
  }

  public static ActivityDictationSelectModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDictationSelectModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (ActivityDictationSelectModelBinding)bind(component, view, R.layout.activity_dictation_select_model);
  }
}
