/*
 * Declares the source pager screen's two bindable variables, an adapter and a vm typed as Object,
 * with no view fields. Instances come from fragment_dictation_source_pager through static inflate
 * and bind helpers. Both setters are abstract; the subclass stores the values and later applies
 * the adapter to its pager.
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
 * Binding for fragment_dictation_source_pager. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.DictationWorkSourceViewModel.
 */
public abstract class FragmentDictationSourcePagerBinding extends ViewDataBinding {
  /**
   * Null until setAdapter stores one. The raw Adapter type accepts any item type.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * Held as Object, so there is no type check and callers must cast what getVm returns.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * No views are passed up, since the subclass keeps its pager to itself.
   */
  protected FragmentDictationSourcePagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null; what a null adapter does to the pager is left to the subclass.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * Any object is accepted here.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  /**
   * Attached inflate, using the default component.
   */
  @NonNull
  public static FragmentDictationSourcePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationSourcePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All attached inflates reach inflateInternal here with this layout's id.
    return ViewDataBinding.<FragmentDictationSourcePagerBinding>inflateInternal(inflater, R.layout.fragment_dictation_source_pager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static FragmentDictationSourcePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationSourcePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictationSourcePagerBinding>inflateInternal(inflater, R.layout.fragment_dictation_source_pager, null, false, component);
  }

  /**
   * Binds an existing view of this layout, using the default component.
   */
  public static FragmentDictationSourcePagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictationSourcePagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDictationSourcePagerBinding)bind(component, view, R.layout.fragment_dictation_source_pager);
  }
}
