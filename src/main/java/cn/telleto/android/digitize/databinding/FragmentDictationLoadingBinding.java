/*
 * Declares the handle for fragment_dictation_loading. It holds six child views, two ImageViews and
 * four TextViews, and two variables, click and vm, both stored as plain Object. Instances come
 * from inflate or bind; the short overloads supply DataBindingUtil.getDefaultComponent(), and the
 * component overloads pass the layout id on. Writes to the variables go through the abstract
 * setClick and setVm, which the implementing class uses to flag changes and request a rebind.
 * getClick and getVm only return the stored fields, which callers cast as needed.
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
 * Binding for fragment_dictation_loading. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.EmptyPronounceViewModel.
 */
public abstract class FragmentDictationLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView divDictationLoadingPronouncer;

  @NonNull
  public final android.widget.ImageView ivDictationLoadingClose;

  @NonNull
  public final android.widget.TextView tvDictationLoadingHint;

  @NonNull
  public final android.widget.TextView tvDictationLoadingTitle;

  @NonNull
  public final android.widget.TextView tvDictationProgressText;

  @NonNull
  public final android.widget.TextView tvReadyNow;

  /**
   * Accepts any object or null; nothing here checks that it can handle clicks.
   */
  @Bindable
  protected java.lang.Object mClick;

  /**
   * Typed Object, so a wrong cast by the reader fails only at run time.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * Four TextView parameters and two ImageView parameters share types. A wrong argument order
   * compiles and silently points fields at the wrong views, so it must follow the caller's slot
   * order.
   */
  protected FragmentDictationLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView divDictationLoadingPronouncer, android.widget.ImageView ivDictationLoadingClose, android.widget.TextView tvDictationLoadingHint, android.widget.TextView tvDictationLoadingTitle, android.widget.TextView tvDictationProgressText, android.widget.TextView tvReadyNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divDictationLoadingPronouncer = divDictationLoadingPronouncer;
    this.ivDictationLoadingClose = ivDictationLoadingClose;
    this.tvDictationLoadingHint = tvDictationLoadingHint;
    this.tvDictationLoadingTitle = tvDictationLoadingTitle;
    this.tvDictationProgressText = tvDictationProgressText;
    this.tvReadyNow = tvReadyNow;
  }

  /**
   * Abstract, so every write passes through the implementation, which flags the change and
   * schedules a rebind.
   */
  public abstract void setClick(@Nullable java.lang.Object click);

  @Nullable
  public java.lang.Object getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDictationLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A given parent provides layout parameters, and attachToRoot decides whether the root is
    // added to it.
    return ViewDataBinding.<FragmentDictationLoadingBinding>inflateInternal(inflater, R.layout.fragment_dictation_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDictationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must add the root to a container.
    return ViewDataBinding.<FragmentDictationLoadingBinding>inflateInternal(inflater, R.layout.fragment_dictation_loading, null, false, component);
  }

  public static FragmentDictationLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictationLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_dictation_loading.
    return (FragmentDictationLoadingBinding)bind(component, view, R.layout.fragment_dictation_loading);
  }
}
