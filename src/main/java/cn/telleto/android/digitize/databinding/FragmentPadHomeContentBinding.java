/*
 * Abstract binding type for fragment_pad_home_content that exposes three views of the layout as
 * final fields and holds two bindable variables, click and vm, both typed as Object. The
 * constructor fixes the view fields once from the views FragmentPadHomeContentBindingImpl
 * resolves, while getClick and getVm return whatever the implementation's setters last stored. The
 * static factories either inflate the layout or wrap an existing view, all ending in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_pad_home_content,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_pad_home_content. The layout's variables hold the closest type in the build
 * until their own class joins it: vm is a welderex.hub.WordAudioViewModel.
 */
public abstract class FragmentPadHomeContentBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the implementation fills it from slot 1, the view with id
   * iv_gift_promotion_container.
   */
  @NonNull
  public final android.widget.FrameLayout ivGiftPromotionContainer;

  /**
   * Filled from slot 2, the view with id iv_home_float_container.
   */
  @NonNull
  public final android.widget.FrameLayout ivHomeFloatContainer;

  /**
   * Filled from slot 3, id tab_main_right; the implementation's cast needs that view to be a
   * SegmentTabLayout, or a ClassCastException is thrown.
   */
  @NonNull
  public final cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout tabMainRight;

  /**
   * Written by setClick in the implementing class; as an Object no type check happens on
   * assignment, and it is null until set.
   */
  @Bindable
  protected java.lang.Object mClick;

  /**
   * Written by setVm; null until then, and any object is accepted.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * The three views arrive in field order: gift promotion container, home float container, tab
   * layout.
   */
  protected FragmentPadHomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout ivGiftPromotionContainer, android.widget.FrameLayout ivHomeFloatContainer, cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout tabMainRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGiftPromotionContainer = ivGiftPromotionContainer;
    this.ivHomeFloatContainer = ivHomeFloatContainer;
    this.tabMainRight = tabMainRight;
  }

  /**
   * Left abstract so the implementation can store the value and flag a rebind.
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
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true the inflated view is added to it.
    return ViewDataBinding.<FragmentPadHomeContentBinding>inflateInternal(inflater, R.layout.fragment_pad_home_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back detached and the caller must add it.
    return ViewDataBinding.<FragmentPadHomeContentBinding>inflateInternal(inflater, R.layout.fragment_pad_home_content, null, false, component);
  }

  public static FragmentPadHomeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPadHomeContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_pad_home_content; the cast relies on that.
    return (FragmentPadHomeContentBinding)bind(component, view, R.layout.fragment_pad_home_content);
  }
}
