/*
 * Declares the binding for R.layout.fragment_school_unit_pad. It holds an adapter and a
 * SchoolUnitPadViewModel as bindable fields with getters and leaves their setters to a subclass.
 * Static factories either inflate the layout or bind an existing view, and every path ends in the
 * library's inflateInternal or bind with that layout id. The factories without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the ones that take one.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.SchoolUnitPadViewModel;

public abstract class FragmentSchoolUnitPadBinding extends ViewDataBinding {
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected SchoolUnitPadViewModel mVm;

  /**
   * The local field count is how many observable sources a subclass may register. It goes straight
   * to ViewDataBinding.
   */
  public FragmentSchoolUnitPadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public SchoolUnitPadViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  public abstract void setVm(@Nullable SchoolUnitPadViewModel vm);

  @NonNull
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Following LayoutInflater, attachToRoot true adds the inflated layout to root, while false
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolUnitPadBinding>inflateInternal(inflater, R.layout.fragment_school_unit_pad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag mean the inflated view has no parent until the caller adds it.
    return ViewDataBinding.<FragmentSchoolUnitPadBinding>inflateInternal(inflater, R.layout.fragment_school_unit_pad, null, false, component);
  }

  public static FragmentSchoolUnitPadBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout, such as one returned by a fragment's
    // own inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolUnitPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding to this layout's binding type.
    return (FragmentSchoolUnitPadBinding)bind(component, view, R.layout.fragment_school_unit_pad);
  }
}
