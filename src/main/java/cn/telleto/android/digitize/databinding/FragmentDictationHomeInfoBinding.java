/*
 * Declares the handle for fragment_dictation_home_info. It holds one SwipeRefreshLayout field and
 * a vm variable stored as a plain Object, so any value or null can be stored and callers must cast
 * what getVm returns. Instances come from inflate or bind, with the short overloads filling in
 * DataBindingUtil.getDefaultComponent(). Storing vm goes through the abstract setVm, so the
 * implementing class can flag the change and request a rebind.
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
 * Binding for fragment_dictation_home_info. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.ReportViewModel.
 */
public abstract class FragmentDictationHomeInfoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlDictationClientRoot;

  /**
   * Typed Object, so nothing checks at compile time what is put here. A wrong cast by the reader
   * fails only at run time.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * Only one child view reaches this constructor. Any other view the implementation binds stays
   * private to it.
   */
  protected FragmentDictationHomeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlDictationClientRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srlDictationClientRoot = srlDictationClientRoot;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDictationHomeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationHomeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A given parent provides layout parameters, and attachToRoot decides whether the root is
    // added to it.
    return ViewDataBinding.<FragmentDictationHomeInfoBinding>inflateInternal(inflater, R.layout.fragment_dictation_home_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDictationHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationHomeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must add the root to a container.
    return ViewDataBinding.<FragmentDictationHomeInfoBinding>inflateInternal(inflater, R.layout.fragment_dictation_home_info, null, false, component);
  }

  public static FragmentDictationHomeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictationHomeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_dictation_home_info.
    return (FragmentDictationHomeInfoBinding)bind(component, view, R.layout.fragment_dictation_home_info);
  }
}
