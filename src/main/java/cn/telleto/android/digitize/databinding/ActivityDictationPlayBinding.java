/*
 * Declares the typed binding for activity_dictation_play, which exposes no child views and no
 * variables. Its static inflate and bind overloads all pass R.layout.activity_dictation_play into
 * ViewDataBinding. The overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_dictation_play.
 */
public abstract class ActivityDictationPlayBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  protected ActivityDictationPlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityDictationPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters; with true the inflated view
    // is also added to root.
    return ViewDataBinding.<ActivityDictationPlayBinding>inflateInternal(inflater, R.layout.activity_dictation_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDictationPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityDictationPlayBinding>inflateInternal(inflater, R.layout.activity_dictation_play, null, false, component);
  }

  public static ActivityDictationPlayBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDictationPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id, which makes the library build this layout's binding class.
    return (ActivityDictationPlayBinding)bind(component, view, R.layout.activity_dictation_play);
  }
}
