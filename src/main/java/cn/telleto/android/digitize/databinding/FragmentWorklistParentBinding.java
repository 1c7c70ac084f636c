/*
 * Provides the typed handle for fragment_worklist_parent, giving direct references to one button,
 * one image and three text views; it declares no layout variables. The constructor stores the five
 * views handed in by a subclass. The static inflate overloads create the layout, using the default
 * binding component unless one is passed, and the bind overloads wrap a view that already holds
 * the layout.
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
 * Binding for fragment_worklist_parent.
 */
public abstract class FragmentWorklistParentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnParentInvitation;

  @NonNull
  public final android.widget.ImageView imageView4;

  @NonNull
  public final android.widget.TextView tvParentHint1;

  @NonNull
  public final android.widget.TextView tvParentHint2;

  @NonNull
  public final android.widget.TextView tvParentTitle;

  /**
   * The views arrive in a fixed order: button, image, then the three text views. Because three of
   * them share the TextView type, arguments passed in the wrong order would compile and swap the
   * hint and title fields.
   */
  protected FragmentWorklistParentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnParentInvitation, android.widget.ImageView imageView4, android.widget.TextView tvParentHint1, android.widget.TextView tvParentHint2, android.widget.TextView tvParentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnParentInvitation = btnParentInvitation;
    this.imageView4 = imageView4;
    this.tvParentHint1 = tvParentHint1;
    this.tvParentHint2 = tvParentHint2;
    this.tvParentTitle = tvParentTitle;
  }

  @NonNull
  public static FragmentWorklistParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated four-argument form using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorklistParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both which layout is inflated and which binding class wraps it.
    return ViewDataBinding.<FragmentWorklistParentBinding>inflateInternal(inflater, R.layout.fragment_worklist_parent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorklistParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorklistParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is detached and its layout_ attributes are not resolved.
    return ViewDataBinding.<FragmentWorklistParentBinding>inflateInternal(inflater, R.layout.fragment_worklist_parent, null, false, component);
  }

  public static FragmentWorklistParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorklistParentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_worklist_parent and casts the result to this type.
    return (FragmentWorklistParentBinding)bind(component, view, R.layout.fragment_worklist_parent);
  }
}
