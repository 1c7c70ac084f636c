/*
 * Declares the views and bindable variables of the item_fulu_ckxx_rv_layout row, along with static
 * entry points that inflate or bind that layout through the data binding library. The concrete
 * subclass implements both setters and supplies the five text views. Each getter returns whatever
 * its setter last stored.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.pojo.FuluCkxxData;
import cn.telleto.android.digitize.wys_modern_russian.R;

public abstract class ItemFuluCkxxRvLayoutBinding extends ViewDataBinding {
  /**
   * The subclass passes in views it has already located. _localFieldCount is the number of
   * observable fields this binding listens to, and the subclass passes 0.
   */
  public ItemFuluCkxxRvLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvBiecheng, AppCompatTextView tvDefine,
      AppCompatTextView tvFullName, AppCompatTextView tvKey, AppCompatTextView tvSymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBiecheng = tvBiecheng;
    this.tvDefine = tvDefine;
    this.tvFullName = tvFullName;
    this.tvKey = tvKey;
    this.tvSymbol = tvSymbol;
  }

  public abstract void setAuth(@Nullable Boolean auth);

  @Nullable
  public Boolean getAuth() {
    return mAuth;
  }

  public abstract void setInfo(@Nullable FuluCkxxData info);

  @Nullable
  public FuluCkxxData getInfo() {
    return mInfo;
  }

  @NonNull
  public final AppCompatTextView tvBiecheng;

  @NonNull
  public final AppCompatTextView tvDefine;

  @NonNull
  public final AppCompatTextView tvFullName;

  @NonNull
  public final AppCompatTextView tvKey;

  @NonNull
  public final AppCompatTextView tvSymbol;

  /**
   * These fields are protected so the generated subclass can assign them directly; the getters
   * read the same fields.
   */
  @Bindable
  protected Boolean mAuth;

  @Bindable
  protected FuluCkxxData mInfo;

  /**
   * This overload uses DataBindingUtil's default component and delegates to the deprecated
   * variant, which inflates R.layout.item_fulu_ckxx_rv_layout. When attachToRoot is false, the
   * view is not added to root, and root only supplies layout parameters.
   */
  @NonNull
  public static ItemFuluCkxxRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFuluCkxxRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFuluCkxxRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFuluCkxxRvLayoutBinding>inflateInternal(inflater, R.layout.item_fulu_ckxx_rv_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so no container supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static ItemFuluCkxxRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFuluCkxxRvLayoutBinding>inflateInternal(inflater, R.layout.item_fulu_ckxx_rv_layout, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one.
   */
  public static ItemFuluCkxxRvLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFuluCkxxRvLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFuluCkxxRvLayoutBinding) ViewDataBinding.<ItemFuluCkxxRvLayoutBinding>bind(component, view, R.layout.item_fulu_ckxx_rv_layout);
  }
}
