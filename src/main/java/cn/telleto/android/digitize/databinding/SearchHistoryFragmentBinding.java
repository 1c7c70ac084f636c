/*
 * Abstract binding for a search history layout with one bindable variable, an adapter held as a
 * plain Object. The getter returns the stored value, while storing it goes through the subclass's
 * setAdapter, which also flags a rebind. Static factories route through DataBindingUtil's default
 * component to ViewDataBinding with this layout's id.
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
 * Binding for search_history_fragment.
 */
public abstract class SearchHistoryFragmentBinding extends ViewDataBinding {
  /**
   * Set only through setAdapter; because it is typed Object, any value is accepted without a cast,
   * and null is allowed.
   */
  @Bindable
  protected java.lang.Object mAdapter;

  protected SearchHistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass so that the store is paired with a dirty bit and a property-change
   * notice.
   */
  public abstract void setAdapter(@Nullable java.lang.Object adapter);

  @Nullable
  public java.lang.Object getAdapter() {
    // Returns the last value stored, or null before any set.
    return mAdapter;
  }

  @NonNull
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryFragmentBinding>inflateInternal(inflater, R.layout.search_history_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation with no parent; the caller places the root.
    return ViewDataBinding.<SearchHistoryFragmentBinding>inflateInternal(inflater, R.layout.search_history_fragment, null, false, component);
  }

  public static SearchHistoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchHistoryFragmentBinding)bind(component, view, R.layout.search_history_fragment);
  }
}
