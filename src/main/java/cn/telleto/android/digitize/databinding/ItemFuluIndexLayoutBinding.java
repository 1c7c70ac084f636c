/*
 * Declares the views of item_fulu_index_layout (one image and four text views), its bindable auth
 * and info variables, and the static entry points that inflate or bind that layout.
 * ItemFuluIndexBindingImpl holds this binding as an included child and feeds it a BianxiWordInfo
 * and the auth flag. Each getter returns whatever was last stored.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.pojo.BianxiWordInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

public abstract class ItemFuluIndexLayoutBinding extends ViewDataBinding {
  /**
   * The subclass locates the views from its bindings array and passes them in, and they are stored
   * unchanged in final fields.
   */
  public ItemFuluIndexLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPoint, AppCompatTextView tvDefine, AppCompatTextView tvKey,
      AppCompatTextView tvParentKey, AppCompatTextView tvPos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoint = ivPoint;
    this.tvDefine = tvDefine;
    this.tvKey = tvKey;
    this.tvParentKey = tvParentKey;
    this.tvPos = tvPos;
  }

  public abstract void setAuth(@Nullable Boolean auth);

  @Nullable
  public Boolean getAuth() {
    return mAuth;
  }

  public abstract void setInfo(@Nullable BianxiWordInfo info);

  @Nullable
  public BianxiWordInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final AppCompatTextView tvDefine;

  @NonNull
  public final AppCompatTextView tvKey;

  @NonNull
  public final AppCompatTextView tvParentKey;

  @NonNull
  public final AppCompatTextView tvPos;

  /**
   * These fields are protected so the subclass's setters can assign them directly, and the getters
   * read them back.
   */
  @Bindable
  protected Boolean mAuth;

  @Bindable
  protected BianxiWordInfo mInfo;

  /**
   * Overloads without a component use DataBindingUtil's default component and forward to the
   * deprecated variants, which inflate R.layout.item_fulu_index_layout. When attachToRoot is
   * false, the parent only supplies layout parameters.
   */
  @NonNull
  public static ItemFuluIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFuluIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFuluIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFuluIndexLayoutBinding>inflateInternal(inflater, R.layout.item_fulu_index_layout, root, attachToRoot, component);
  }

  /**
   * Passes a null parent, so the view is inflated without a container.
   */
  @Deprecated
  @NonNull
  public static ItemFuluIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFuluIndexLayoutBinding>inflateInternal(inflater, R.layout.item_fulu_index_layout, null, false, component);
  }

  /**
   * Wraps a view of this layout that already exists instead of inflating a new one.
   */
  public static ItemFuluIndexLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFuluIndexLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFuluIndexLayoutBinding) ViewDataBinding.<ItemFuluIndexLayoutBinding>bind(component, view, R.layout.item_fulu_index_layout);
  }
}
