/*
 * Lets callers obtain a typed binding for collection_substance_edit_fragment, either by inflating
 * the layout or by binding a view that already exists. The layout declares no variables and
 * exposes no views, so this class acts only as a factory. The overloads without a component use
 * DataBindingUtil's default one and hand off to the overloads that take it. Those overloads call
 * ViewDataBinding with the layout id.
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
 * Binding for collection_substance_edit_fragment.
 */
public abstract class CollectionSubstanceEditFragmentBinding extends ViewDataBinding {
  /**
   * Subclasses pass the component, root and local field count through unchanged.
   */
  protected CollectionSubstanceEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Equivalent to the four-argument form called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding of the inflated root; when attachToRoot is false, root
    // still supplies layout parameters but the view is not added to it.
    return ViewDataBinding.<CollectionSubstanceEditFragmentBinding>inflateInternal(inflater, R.layout.collection_substance_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so no parent layout parameters are applied and the root is not
    // attached.
    return ViewDataBinding.<CollectionSubstanceEditFragmentBinding>inflateInternal(inflater, R.layout.collection_substance_edit_fragment, null, false, component);
  }

  public static CollectionSubstanceEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works for a view inflated from collection_substance_edit_fragment; the cast narrows the
    // generic result to this type.
    return (CollectionSubstanceEditFragmentBinding)bind(component, view, R.layout.collection_substance_edit_fragment);
  }
}
