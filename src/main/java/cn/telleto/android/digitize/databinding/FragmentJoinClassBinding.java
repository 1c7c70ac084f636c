/*
 * Abstract data binding for fragment_join_class. It exposes a Button, an EditText and a TextView
 * as final fields, plus one bindable variable, vm, held as a plain Object. getVm returns the last
 * stored value; setVm is abstract, so the subclass decides how a new value marks the binding
 * dirty. The static factories pass R.layout.fragment_join_class to ViewDataBinding and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Binding for fragment_join_class. The layout's variables hold the closest type in the build until
 * their own class joins it: vm is a welderex.hub.DictationWorkSourceViewModel.
 */
public abstract class FragmentJoinClassBinding extends ViewDataBinding {
  /**
   * Each view field is final and NonNull and is set once from the slot array the subclass passes
   * in.
   */
  @NonNull
  public final android.widget.Button btnJoinClassConfirm;

  @NonNull
  public final android.widget.EditText etJoinClassInvitation;

  @NonNull
  public final android.widget.TextView tvJoinClassNoGroup;

  /**
   * Typed Object, so any value is accepted and callers must cast what getVm returns.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * Argument order follows slots 1 to 3 in FragmentJoinClassBindingImpl: button, edit text, text
   * view.
   */
  protected FragmentJoinClassBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnJoinClassConfirm, android.widget.EditText etJoinClassInvitation, android.widget.TextView tvJoinClassNoGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoinClassConfirm = btnJoinClassConfirm;
    this.etJoinClassInvitation = etJoinClassInvitation;
    this.tvJoinClassNoGroup = tvJoinClassNoGroup;
  }

  /**
   * The implementation stores the value in mVm and requests a rebind.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    // Null until setVm runs.
    return mVm;
  }

  @NonNull
  public static FragmentJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentJoinClassBinding>inflateInternal(inflater, R.layout.fragment_join_class, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is returned unattached.
    return ViewDataBinding.<FragmentJoinClassBinding>inflateInternal(inflater, R.layout.fragment_join_class, null, false, component);
  }

  public static FragmentJoinClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_join_class.
    return (FragmentJoinClassBinding)bind(component, view, R.layout.fragment_join_class);
  }
}
