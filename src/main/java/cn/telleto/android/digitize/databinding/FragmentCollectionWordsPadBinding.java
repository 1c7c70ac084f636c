/*
 * Typed entry point to fragment_collection_words_pad. It exposes six views of the layout as final
 * fields, set once by the constructor from the subclass's mapped bindings. It also holds two
 * bindable variables, a CollectionWordsPadFragment.ClickHandler and a CollectionWordsPadViewModel,
 * whose setters the subclass implements. The inflate and bind overloads follow the rest of the
 * package: short forms pass DataBindingUtil's default component, and the long forms call
 * inflateInternal or ViewDataBinding.bind with R.layout.fragment_collection_words_pad.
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
 * Binding for fragment_collection_words_pad.
 */
public abstract class FragmentCollectionWordsPadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentFl;

  /**
   * Kept as its CardView type, so callers can use card properties without a cast.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cvCollectTopToolbar;

  /**
   * Each image view has its own field, and none is reassigned after construction.
   */
  @NonNull
  public final android.widget.ImageView imScbDel;

  @NonNull
  public final android.widget.ImageView imScbSetting;

  @NonNull
  public final android.widget.ImageView imScbSort;

  @NonNull
  public final android.widget.ImageView imageView2;

  /**
   * Bindable and protected: only the subclass writes it, through setClick, and getClick returns
   * it.
   */
  @Bindable
  protected cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler mClick;

  /**
   * Follows the same pattern for the view model; it stays null until setVm is called.
   */
  @Bindable
  protected welderex.hub.CollectionWordsPadViewModel mVm;

  /**
   * Views arrive by position, in the order of the fields above; four of them are ImageViews, so
   * passing them in a different order would still compile but would wire the wrong views.
   */
  protected FragmentCollectionWordsPadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout contentFl, androidx.cardview.widget.CardView cvCollectTopToolbar, android.widget.ImageView imScbDel, android.widget.ImageView imScbSetting, android.widget.ImageView imScbSort, android.widget.ImageView imageView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFl = contentFl;
    this.cvCollectTopToolbar = cvCollectTopToolbar;
    this.imScbDel = imScbDel;
    this.imScbSetting = imScbSetting;
    this.imScbSort = imScbSort;
    this.imageView2 = imageView2;
  }

  /**
   * Abstract so the concrete binding can record the handler and request a rebind.
   */
  public abstract void setClick(@Nullable cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler click);

  @Nullable
  public cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler getClick() {
    return mClick;
  }

  /**
   * Same contract as setClick, applied to the view model.
   */
  public abstract void setVm(@Nullable welderex.hub.CollectionWordsPadViewModel vm);

  @Nullable
  public welderex.hub.CollectionWordsPadViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCollectionWordsPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionWordsPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true, and root may be null.
    return ViewDataBinding.<FragmentCollectionWordsPadBinding>inflateInternal(inflater, R.layout.fragment_collection_words_pad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectionWordsPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionWordsPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is always returned unattached; the caller adds getRoot() to a parent.
    return ViewDataBinding.<FragmentCollectionWordsPadBinding>inflateInternal(inflater, R.layout.fragment_collection_words_pad, null, false, component);
  }

  public static FragmentCollectionWordsPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionWordsPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from fragment_collection_words_pad.
    return (FragmentCollectionWordsPadBinding)bind(component, view, R.layout.fragment_collection_words_pad);
  }
}
