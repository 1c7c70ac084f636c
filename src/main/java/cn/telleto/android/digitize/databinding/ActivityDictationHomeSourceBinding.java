/*
 * Declares the typed binding for activity_dictation_home_source. It exposes one child view, the
 * sources Toolbar, as a final field and has no variables. The static inflate and bind overloads
 * all route into ViewDataBinding with R.layout.activity_dictation_home_source, and those without a
 * component use DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_dictation_home_source.
 */
public abstract class ActivityDictationHomeSourceBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it always refers to the same Toolbar, which the
   * subclass takes from slot 1.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbarSources;

  /**
   * The subclass passes 0 for _localFieldCount because nothing in this layout is observed.
   */
  protected ActivityDictationHomeSourceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbarSources) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarSources = toolbarSources;
  }

  @NonNull
  public static ActivityDictationHomeSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationHomeSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters; with true the inflated view
    // is also added to root.
    return ViewDataBinding.<ActivityDictationHomeSourceBinding>inflateInternal(inflater, R.layout.activity_dictation_home_source, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDictationHomeSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationHomeSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityDictationHomeSourceBinding>inflateInternal(inflater, R.layout.activity_dictation_home_source, null, false, component);
  }

  public static ActivityDictationHomeSourceBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDictationHomeSourceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDictationHomeSourceBinding)bind(component, view, R.layout.activity_dictation_home_source);
  }
}
