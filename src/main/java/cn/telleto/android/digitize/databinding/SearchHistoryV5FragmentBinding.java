/*
 * Abstract binding for a second search history layout that exposes no views and declares no
 * variables. Its factories add DataBindingUtil's default component where none is given and pass
 * this layout's id to ViewDataBinding. ViewDataBinding then inflates the tree or finds the
 * existing binding on a view.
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
 * Binding for search_history_v5_fragment.
 */
public abstract class SearchHistoryV5FragmentBinding extends ViewDataBinding {
  /**
   * Nothing is observed here; the subclass supplies 0 as the field count.
   */
  protected SearchHistoryV5FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new tree joins root or only borrows its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryV5FragmentBinding>inflateInternal(inflater, R.layout.search_history_v5_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root has no container layout params yet.
    return ViewDataBinding.<SearchHistoryV5FragmentBinding>inflateInternal(inflater, R.layout.search_history_v5_fragment, null, false, component);
  }

  public static SearchHistoryV5FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryV5FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for this layout id to this type.
    return (SearchHistoryV5FragmentBinding)bind(component, view, R.layout.search_history_v5_fragment);
  }
}
