/*
 * Declares the data-binding contract for a dictation source list item: final references to nine
 * child views, plus two bindable variables, an entity and an Integer source, that decide what
 * those views show. Setters are abstract so the concrete binding can record what changed and
 * schedule a rebind, while getters return the last value stored. The static inflate and bind
 * overloads all route into ViewDataBinding with this item's layout resource, and the shorter ones
 * supply DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.pojo.DictationWorkSourceEntity;
import cn.telleto.android.digitize.widgets.SwipeMenuLayout;
import cn.telleto.android.digitize.wys_modern_russian.R;

public abstract class ViewDictationSourceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView divDictationSourceTeacherHead;

  @NonNull
  public final TextView historyItemDelete;

  @NonNull
  public final LinearLayout llDictationSourceAdd;

  @NonNull
  public final LinearLayout llDictationSourceContent;

  @NonNull
  public final SwipeMenuLayout smlDictationSourceSwipe;

  @NonNull
  public final TextView tvDictationSourceAddText;

  @NonNull
  public final TextView tvDictationSourceTeacher;

  @NonNull
  public final TextView tvDictationSourceTime;

  @NonNull
  public final TextView tvDictationSourceTitle;

  /**
   * Last entity passed to setData; null until a value is set, and read back by getData.
   */
  @Bindable
  protected DictationWorkSourceEntity mData;

  /**
   * Last value passed to setSource; may be null, which the concrete binding treats as zero when
   * comparing it.
   */
  @Bindable
  protected Integer mSource;

  public ViewDictationSourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView divDictationSourceTeacherHead, TextView historyItemDelete,
      LinearLayout llDictationSourceAdd, LinearLayout llDictationSourceContent,
      SwipeMenuLayout smlDictationSourceSwipe, TextView tvDictationSourceAddText,
      TextView tvDictationSourceTeacher, TextView tvDictationSourceTime,
      TextView tvDictationSourceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divDictationSourceTeacherHead = divDictationSourceTeacherHead;
    this.historyItemDelete = historyItemDelete;
    this.llDictationSourceAdd = llDictationSourceAdd;
    this.llDictationSourceContent = llDictationSourceContent;
    this.smlDictationSourceSwipe = smlDictationSourceSwipe;
    this.tvDictationSourceAddText = tvDictationSourceAddText;
    this.tvDictationSourceTeacher = tvDictationSourceTeacher;
    this.tvDictationSourceTime = tvDictationSourceTime;
    this.tvDictationSourceTitle = tvDictationSourceTitle;
  }

  /**
   * The concrete binding stores the value, marks it dirty and requests a rebind instead of
   * updating views at once.
   */
  public abstract void setData(@Nullable DictationWorkSourceEntity data);

  @Nullable
  public DictationWorkSourceEntity getData() {
    return mData;
  }

  public abstract void setSource(@Nullable Integer source);

  @Nullable
  public Integer getSource() {
    return mSource;
  }

  /**
   * Every inflate overload inflates view_dictation_source_item, and the returned binding already
   * has its first full rebind requested by its constructor.
   */
  @NonNull
  public static ViewDictationSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDictationSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDictationSourceItemBinding>inflateInternal(inflater, R.layout.view_dictation_source_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDictationSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDictationSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDictationSourceItemBinding>inflateInternal(inflater, R.layout.view_dictation_source_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this item's layout, using the default binding
   * component.
   */
  public static ViewDictationSourceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewDictationSourceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewDictationSourceItemBinding)bind(component, view, R.layout.view_dictation_source_item);
  }
}
