/*
 * Exposes the result-check screen's list and its included toolbar binding, plus one bindable
 * toolbar configuration. Instances come from fragment_dictation_result_check through static
 * inflate and bind helpers that pass the layout id and a component to ViewDataBinding. The
 * concrete subclass supplies both references through the protected constructor and implements
 * setToolbarConfig.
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
 * Binding for fragment_dictation_result_check.
 */
public abstract class FragmentDictationResultCheckBinding extends ViewDataBinding {
  /**
   * Both references are final and set once by the constructor; toolBar below is the included
   * toolbar layout's own binding, not a view.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDictationResultList;

  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolBar;

  /**
   * Null until setToolbarConfig stores a configuration.
   */
  @Bindable
  protected cn.telleto.android.digitize.pojo.BaseToolbarConfig mToolbarConfig;

  /**
   * The list comes before the toolbar binding, and the subclass must pass them in that order.
   */
  protected FragmentDictationResultCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvDictationResultList, cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDictationResultList = rvDictationResultList;
    this.toolBar = toolBar;
  }

  /**
   * FragmentDictationResultCheckBindingImpl stores the value and passes it on to toolBar at the
   * next rebind.
   */
  public abstract void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig);

  @Nullable
  public cn.telleto.android.digitize.pojo.BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  /**
   * Attached inflate, using the default component.
   */
  @NonNull
  public static FragmentDictationResultCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationResultCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every attached inflate ends here, naming fragment_dictation_result_check.
    return ViewDataBinding.<FragmentDictationResultCheckBinding>inflateInternal(inflater, R.layout.fragment_dictation_result_check, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static FragmentDictationResultCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationResultCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictationResultCheckBinding>inflateInternal(inflater, R.layout.fragment_dictation_result_check, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout; the cast in the overload below relies on that.
   */
  public static FragmentDictationResultCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictationResultCheckBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDictationResultCheckBinding)bind(component, view, R.layout.fragment_dictation_result_check);
  }
}
