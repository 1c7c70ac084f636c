/*
 * Abstract binding for a dictation result row with two bindable variables, the row data and an
 * auto-play setting, both typed Object. The getters return the stored values, while setting them
 * goes through the subclass, which also flags a rebind. Static factories fill in DataBindingUtil's
 * default component and pass this layout's id to ViewDataBinding to inflate or bind.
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
 * Binding for view_dictation_word_result_item.
 */
public abstract class ViewDictationWordResultItemBinding extends ViewDataBinding {
  /**
   * The subclass renders this only when it is a DictationDetailInfo; any other value, null
   * included, leaves the row's text as it was.
   */
  @Bindable
  protected java.lang.Object mData;

  /**
   * Stored by setIsShowAutoPlay and returned by its getter; because it is typed Object, null is
   * accepted.
   */
  @Bindable
  protected java.lang.Object mIsShowAutoPlay;

  protected ViewDictationWordResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass can pair the store with a dirty bit and a property-change notice.
   */
  public abstract void setData(@Nullable java.lang.Object data);

  @Nullable
  public java.lang.Object getData() {
    return mData;
  }

  public abstract void setIsShowAutoPlay(@Nullable java.lang.Object isShowAutoPlay);

  @Nullable
  public java.lang.Object getIsShowAutoPlay() {
    return mIsShowAutoPlay;
  }

  @NonNull
  public static ViewDictationWordResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDictationWordResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDictationWordResultItemBinding>inflateInternal(inflater, R.layout.view_dictation_word_result_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDictationWordResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDictationWordResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation with no parent; the caller places the root.
    return ViewDataBinding.<ViewDictationWordResultItemBinding>inflateInternal(inflater, R.layout.view_dictation_word_result_item, null, false, component);
  }

  public static ViewDictationWordResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDictationWordResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDictationWordResultItemBinding)bind(component, view, R.layout.view_dictation_word_result_item);
  }
}
