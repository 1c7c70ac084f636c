/*
 * Declares the data-binding holder for a category item: the ImageView reference plus two bindable
 * variables, a name string and a check flag. The setters are abstract, so a concrete subclass
 * decides how each change reaches the views, while the getters here just return the stored values.
 * The inflate and bind overloads without a component use DataBindingUtil's default one and
 * delegate to the deprecated overloads that take an explicit component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

public abstract class LayoutIndexCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView indexCategoryImageView;

  /**
   * Written only by the subclass setters; null is allowed and is read back unchanged by getName.
   */
  @Bindable
  protected String mName;

  @Bindable
  protected Boolean mCheck;

  public LayoutIndexCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView indexCategoryImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexCategoryImageView = indexCategoryImageView;
  }

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public Boolean getCheck() {
    return mCheck;
  }

  public abstract void setCheck(@Nullable Boolean check);

  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the category item layout and returns the binding created for it,
    // typed through the explicit generic argument.
    return ViewDataBinding.<LayoutIndexCategoryItemBinding>inflateInternal(inflater, R.layout.layout_index_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexCategoryItemBinding>inflateInternal(inflater, R.layout.layout_index_category_item, null, false, component);
  }

  public static LayoutIndexCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds through ViewDataBinding using this layout's resource ID and casts the result to this
    // type.
    return (LayoutIndexCategoryItemBinding)bind(component, view, R.layout.layout_index_category_item);
  }
}
