/*
 * Declares the typed face of the data binding for a web-detail screen. It holds five views and the
 * binding of an included toolbar layout, all final and set once in the constructor, plus a
 * bindable vm slot typed as Object. The static inflate and bind methods call into ViewDataBinding
 * with this layout's id, and use the default component unless one is given.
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
 * Binding for activity_dictation_web_detail. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.HomeworkViewModel.
 */
public abstract class ActivityDictationWebDetailBinding extends ViewDataBinding {
  /**
   * Each field is filled once by the subclass constructor from its slot array. For example,
   * llEmpty comes from slot 1 and webviewContent from slot 6.
   */
  @NonNull
  public final android.widget.LinearLayout llEmpty;

  @NonNull
  public final android.widget.LinearLayout llRetry;

  /**
   * This field is typed as a plain View, so callers must cast it to reach any methods of a more
   * specific widget.
   */
  @NonNull
  public final android.view.View loadingProgressBar;

  @NonNull
  public final android.widget.RelativeLayout rlUnnomal;

  /**
   * Unlike the other fields, this is a nested binding, not a view. The subclass registers it as
   * contained, so the toolbar's rebinds run inside this binding's pass.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBinding toolBar;

  @NonNull
  public final android.widget.FrameLayout webviewContent;

  @Bindable
  protected java.lang.Object mVm;

  /**
   * The subclass passes 0 for _localFieldCount, because this binding observes no fields.
   */
  protected ActivityDictationWebDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llEmpty, android.widget.LinearLayout llRetry, android.view.View loadingProgressBar, android.widget.RelativeLayout rlUnnomal, cn.telleto.android.digitize.databinding.LayoutToolbarBinding toolBar, android.widget.FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.llRetry = llRetry;
    this.loadingProgressBar = loadingProgressBar;
    this.rlUnnomal = rlUnnomal;
    this.toolBar = toolBar;
    this.webviewContent = webviewContent;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDictationWebDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationWebDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout's id and, when attachToRoot is true, adds the result to
    // root.
    return ViewDataBinding.<ActivityDictationWebDetailBinding>inflateInternal(inflater, R.layout.activity_dictation_web_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDictationWebDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationWebDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated view is returned unattached.
    return ViewDataBinding.<ActivityDictationWebDetailBinding>inflateInternal(inflater, R.layout.activity_dictation_web_detail, null, false, component);
  }

  public static ActivityDictationWebDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDictationWebDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (ActivityDictationWebDetailBinding)bind(component, view, R.layout.activity_dictation_web_detail);
  }
}
