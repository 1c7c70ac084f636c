/*
 * Declares the abstract holder for layout_dialog_user_level_complete, which exposes an ImageView
 * and an AppCompatSeekBar set once by the constructor. Every static inflate and bind overload ends
 * in ViewDataBinding, and ViewDataBinding supplies the concrete subclass registered for the layout
 * ID. Overloads without a component argument pass DataBindingUtil's default component. Callers
 * then use the two fields to drive the dialog.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

public abstract class LayoutDialogUserLevelCompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * _localFieldCount sizes ViewDataBinding's tracking of observable fields; the subclass in this
   * package passes 0 because it observes nothing.
   */
  public LayoutDialogUserLevelCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGif, AppCompatSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGif = ivGif;
    this.seekBar = seekBar;
  }

  @NonNull
  public static LayoutDialogUserLevelCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, so inflation with and without a parent shares one path
    // into inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDialogUserLevelCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogUserLevelCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout ID and returns the binding registered for it, typed here
    // by the explicit type argument.
    return ViewDataBinding.<LayoutDialogUserLevelCompleteBinding>inflateInternal(inflater, R.layout.layout_dialog_user_level_complete, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDialogUserLevelCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attach.
    return ViewDataBinding.<LayoutDialogUserLevelCompleteBinding>inflateInternal(inflater, R.layout.layout_dialog_user_level_complete, null, false, component);
  }

  public static LayoutDialogUserLevelCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogUserLevelCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from layout_dialog_user_level_complete, since
    // the lookup is by that layout ID.
    return (LayoutDialogUserLevelCompleteBinding)bind(component, view, R.layout.layout_dialog_user_level_complete);
  }
}
