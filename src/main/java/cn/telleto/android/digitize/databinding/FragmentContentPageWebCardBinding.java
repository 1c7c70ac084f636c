/*
 * Static factories for the fragment_content_page_web_card layout; the class has no view fields or
 * variables. The short inflate overloads fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads, which pass R.layout.fragment_content_page_web_card to
 * ViewDataBinding.inflateInternal. bind(View) goes the same way through ViewDataBinding.bind and
 * casts to this type.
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
 * Binding for fragment_content_page_web_card.
 */
public abstract class FragmentContentPageWebCardBinding extends ViewDataBinding {
  protected FragmentContentPageWebCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount tells the parent how many observable fields to track; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentContentPageWebCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentPageWebCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentPageWebCardBinding>inflateInternal(inflater, R.layout.fragment_content_page_web_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentPageWebCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentPageWebCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentContentPageWebCardBinding>inflateInternal(inflater, R.layout.fragment_content_page_web_card, null, false, component);
  }

  public static FragmentContentPageWebCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentPageWebCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding found for this layout id down to this class.
    return (FragmentContentPageWebCardBinding)bind(component, view, R.layout.fragment_content_page_web_card);
  }
}
