/*
 * Declares the book selection screen's binding: one RecyclerView and a vm variable whose setter
 * the subclass implements. Callers get an instance through the static inflate or bind methods.
 * Both hand R.layout.activity_common_dictation_selection to ViewDataBinding, which creates the
 * subclass.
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
 * Binding for activity_common_dictation_selection. The layout's variables hold the closest type in
 * the build until their own class joins it: vm is a welderex.hub.MemorizeViewModel.
 */
public abstract class ActivityCommonDictationSelectionBinding extends ViewDataBinding {
  /**
   * The subclass's executeBindings sets an adapter on this view; that adapter has no field or
   * getter in this class.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBook;

  @Bindable
  protected java.lang.Object mVm;

  /**
   * The subclass passes 0 for _localFieldCount, so nothing in this binding is observed.
   */
  protected ActivityCommonDictationSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBook = rvBook;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCommonDictationSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonDictationSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params, and the root is not added
    // to it.
    return ViewDataBinding.<ActivityCommonDictationSelectionBinding>inflateInternal(inflater, R.layout.activity_common_dictation_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonDictationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonDictationSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonDictationSelectionBinding>inflateInternal(inflater, R.layout.activity_common_dictation_selection, null, false, component);
  }

  public static ActivityCommonDictationSelectionBinding bind(@NonNull View view) {
    // The view must be the root of this layout inflated for data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonDictationSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is this binding's own layout.
    return (ActivityCommonDictationSelectionBinding)bind(component, view, R.layout.activity_common_dictation_selection);
  }
}
