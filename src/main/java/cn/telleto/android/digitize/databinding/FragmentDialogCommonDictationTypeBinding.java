/*
 * Declares the typed handle for the fragment_dialog_common_dictation_type layout. It holds four
 * views of fixed widget types and one untyped selectMode variable. Callers get an instance from
 * inflate, which builds the views from the layout, or from bind, which attaches to a view already
 * inflated from it. Each short overload passes DataBindingUtil.getDefaultComponent() to the
 * overload that does the work. The implementing class supplies setSelectMode, which stores
 * mSelectMode and schedules a rebind; getSelectMode only reads the stored field.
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
 * Binding for fragment_dialog_common_dictation_type.
 */
public abstract class FragmentDialogCommonDictationTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnDialogSure;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnDictationPaper;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnDictationScreen;

  @NonNull
  public final android.widget.ImageView ivDialogClose;

  @Bindable
  protected java.lang.Object mSelectMode;

  /**
   * Both MaterialButton parameters share a type. Passing them in the wrong order still compiles
   * and runs, but it swaps which field points to which button, so the order must match the
   * caller's slot order.
   */
  protected FragmentDialogCommonDictationTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDialogSure, com.google.android.material.button.MaterialButton btnDictationPaper, com.google.android.material.button.MaterialButton btnDictationScreen, android.widget.ImageView ivDialogClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogSure = btnDialogSure;
    this.btnDictationPaper = btnDictationPaper;
    this.btnDictationScreen = btnDictationScreen;
    this.ivDialogClose = ivDialogClose;
  }

  public abstract void setSelectMode(@Nullable java.lang.Object selectMode);

  @Nullable
  public java.lang.Object getSelectMode() {
    return mSelectMode;
  }

  @NonNull
  public static FragmentDialogCommonDictationTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With no component argument, the default component registered through DataBindingUtil is
    // used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogCommonDictationTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, it supplies layout parameters for the root. attachToRoot decides
    // whether the inflated root is also added to that parent, following LayoutInflater's rules.
    return ViewDataBinding.<FragmentDialogCommonDictationTypeBinding>inflateInternal(inflater, R.layout.fragment_dialog_common_dictation_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogCommonDictationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogCommonDictationTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the root stays detached and the caller must add it to
    // a container itself.
    return ViewDataBinding.<FragmentDialogCommonDictationTypeBinding>inflateInternal(inflater, R.layout.fragment_dialog_common_dictation_type, null, false, component);
  }

  public static FragmentDialogCommonDictationTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogCommonDictationTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the lookup matches this layout. The cast assumes the view really
    // was inflated from fragment_dialog_common_dictation_type.
    return (FragmentDialogCommonDictationTypeBinding)bind(component, view, R.layout.fragment_dialog_common_dictation_type);
  }
}
