/*
 * Declares the bindable surface of fragment_dialog_book_version_select: three child views exposed
 * as public final fields, plus an adapter and a vm kept in protected @Bindable fields. The
 * subclass passes the views in through the constructor and implements the two abstract setters,
 * which store into mAdapter and mVm; the getters here just return those fields. Static inflate and
 * bind overloads add the layout id and, where none is given,
 * DataBindingUtil.getDefaultComponent(), and return this type.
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
 * Binding for fragment_dialog_book_version_select. The layout's variables hold the closest type in
 * the build until their own class joins it: vm is a welderex.hub.WordAudioViewModel.
 */
public abstract class FragmentDialogBookVersionSelectBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view slots the subclass fills.
   */
  @NonNull
  public final android.widget.TextView btnVersionSure;

  @NonNull
  public final android.widget.ImageView ivDialogClose;

  @NonNull
  public final android.widget.TextView tvDialogTitle;

  /**
   * Holds the last value given to setAdapter; the subclass's executeBindings reads it to set the
   * RecyclerView's adapter.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * Holds the last value given to setVm; it is stored and announced to listeners but not applied
   * to any view in the binding pass.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * The three view arguments come from slots 1, 2 and 3 of the subclass's slot array, in this
   * order.
   */
  protected FragmentDialogBookVersionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnVersionSure, android.widget.ImageView ivDialogClose, android.widget.TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVersionSure = btnVersionSure;
    this.ivDialogClose = ivDialogClose;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * Implementations store the adapter and request a rebind, so the RecyclerView only changes once
   * the binding pass runs.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    // Returns null until setAdapter has been called with a value.
    return mAdapter;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated dialog view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogBookVersionSelectBinding>inflateInternal(inflater, R.layout.fragment_dialog_book_version_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the root view detached.
    return ViewDataBinding.<FragmentDialogBookVersionSelectBinding>inflateInternal(inflater, R.layout.fragment_dialog_book_version_select, null, false, component);
  }

  public static FragmentDialogBookVersionSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogBookVersionSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for this layout id to this class.
    return (FragmentDialogBookVersionSelectBinding)bind(component, view, R.layout.fragment_dialog_book_version_select);
  }
}
