/*
 * Abstract binding for activity_common_dictation_finish. It holds direct references to nine views
 * and two variables: a view model typed Object and a RecyclerView adapter. The concrete subclass
 * passes the views to the constructor and writes the variables in its setters, and the getters
 * return those fields. Static inflate and bind methods give callers an instance for this layout's
 * id.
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
 * Binding for activity_common_dictation_finish. The layout's variables hold the closest type in
 * the build until their own class joins it: vm is a welderex.hub.DictationFinishViewModel;
 * wordAdapter is a
 * cn.telleto.android.digitize.module.common.dictation.adapter.DictationCompositeWordAdapter.
 */
public abstract class ActivityCommonDictationFinishBinding extends ViewDataBinding {
  /**
   * Like the other view fields, final and assigned once in the constructor, so it can't change for
   * the binding's lifetime.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDictationFinish;

  /**
   * A view field that happens to be called rootView; the layout root itself comes from getRoot.
   */
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.TextView tvAchievementCount;

  @NonNull
  public final android.widget.TextView tvDictationEnd;

  @NonNull
  public final android.widget.TextView tvDictationRestart;

  @NonNull
  public final android.widget.TextView tvDictationShare;

  @NonNull
  public final android.widget.TextView tvDictationSharePyq;

  @NonNull
  public final android.widget.TextView tvDictationTotalCount;

  @NonNull
  public final android.widget.TextView tvFinishCorrect;

  /**
   * Typed Object, so any view model compiles; getVm returns whatever setVm last stored.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * Typed as a plain RecyclerView.Adapter, so any adapter can be set.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mWordAdapter;

  /**
   * Views are taken in parameter order. A subclass must pass them in exactly this order, because
   * each goes into the field of the same name.
   */
  protected ActivityCommonDictationFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clDictationFinish, android.view.View rootView, android.widget.TextView tvAchievementCount, android.widget.TextView tvDictationEnd, android.widget.TextView tvDictationRestart, android.widget.TextView tvDictationShare, android.widget.TextView tvDictationSharePyq, android.widget.TextView tvDictationTotalCount, android.widget.TextView tvFinishCorrect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDictationFinish = clDictationFinish;
    this.rootView = rootView;
    this.tvAchievementCount = tvAchievementCount;
    this.tvDictationEnd = tvDictationEnd;
    this.tvDictationRestart = tvDictationRestart;
    this.tvDictationShare = tvDictationShare;
    this.tvDictationSharePyq = tvDictationSharePyq;
    this.tvDictationTotalCount = tvDictationTotalCount;
    this.tvFinishCorrect = tvFinishCorrect;
  }

  /**
   * Abstract: the subclass stores the value into mVm and marks its rebind.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  /**
   * Abstract: the subclass stores the value into mWordAdapter.
   */
  public abstract void setWordAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter wordAdapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getWordAdapter() {
    return mWordAdapter;
  }

  @NonNull
  public static ActivityCommonDictationFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component and passes on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonDictationFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only if attachToRoot is true.
    return ViewDataBinding.<ActivityCommonDictationFinishBinding>inflateInternal(inflater, R.layout.activity_common_dictation_finish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonDictationFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonDictationFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and no attaching, so the view comes back unparented.
    return ViewDataBinding.<ActivityCommonDictationFinishBinding>inflateInternal(inflater, R.layout.activity_common_dictation_finish, null, false, component);
  }

  public static ActivityCommonDictationFinishBinding bind(@NonNull View view) {
    // Uses the default component to bind a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonDictationFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type.
    return (ActivityCommonDictationFinishBinding)bind(component, view, R.layout.activity_common_dictation_finish);
  }
}
