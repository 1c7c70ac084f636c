/*
 * Declares the data-binding contract for the header of a word-result list: references to the
 * auto-play container, the top RelativeLayout and the title TextView, plus two bindable variables,
 * a Boolean flag and a DictationDetailInfo entity. The concrete binding supplies the abstract
 * setters and schedules a rebind, while the getters return the last value stored. The inflate and
 * bind overloads all resolve to ViewDataBinding with this header's layout resource, and the short
 * forms use DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.pojo.DictationDetailInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

public abstract class ViewDictationWordResultHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDictationCheckItemAutoPlay;

  @NonNull
  public final RelativeLayout rlDictationCheckItemTop;

  @NonNull
  public final TextView tvDictationCheckItemTitle;

  /**
   * Last value given to setIsShowAutoPlay; the concrete binding reads null as false when it sets
   * auto-play visibility.
   */
  @Bindable
  protected Boolean mIsShowAutoPlay;

  /**
   * Last entity given to setData; its word is the text the title shows.
   */
  @Bindable
  protected DictationDetailInfo mData;

  public ViewDictationWordResultHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDictationCheckItemAutoPlay,
      RelativeLayout rlDictationCheckItemTop, TextView tvDictationCheckItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDictationCheckItemAutoPlay = llDictationCheckItemAutoPlay;
    this.rlDictationCheckItemTop = rlDictationCheckItemTop;
    this.tvDictationCheckItemTitle = tvDictationCheckItemTitle;
  }

  public abstract void setIsShowAutoPlay(@Nullable Boolean isShowAutoPlay);

  @Nullable
  public Boolean getIsShowAutoPlay() {
    return mIsShowAutoPlay;
  }

  public abstract void setData(@Nullable DictationDetailInfo data);

  @Nullable
  public DictationDetailInfo getData() {
    return mData;
  }

  @NonNull
  public static ViewDictationWordResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDictationWordResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDictationWordResultHeaderBinding>inflateInternal(inflater, R.layout.view_dictation_word_result_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDictationWordResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDictationWordResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<ViewDictationWordResultHeaderBinding>inflateInternal(inflater, R.layout.view_dictation_word_result_header, null, false, component);
  }

  /**
   * For a view already inflated from view_dictation_word_result_header, bound through the default
   * component.
   */
  public static ViewDictationWordResultHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewDictationWordResultHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewDictationWordResultHeaderBinding)bind(component, view, R.layout.view_dictation_word_result_header);
  }
}
