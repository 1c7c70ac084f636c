/*
 * Abstract binding type for layout_exam_selection_chip, a layout without variables, so only
 * factories are defined. The inflate overloads produce the view tree from that layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing view. Overloads lacking a
 * component argument use DataBindingUtil's default component.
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
 * Binding for layout_exam_selection_chip.
 */
public abstract class LayoutExamSelectionChipBinding extends ViewDataBinding {
  protected LayoutExamSelectionChipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The concrete subclass passes 0 as the local field count.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A true attachToRoot adds the view to root; false leaves root supplying only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutExamSelectionChipBinding>inflateInternal(inflater, R.layout.layout_exam_selection_chip, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must insert the returned root
    // view.
    return ViewDataBinding.<LayoutExamSelectionChipBinding>inflateInternal(inflater, R.layout.layout_exam_selection_chip, null, false, component);
  }

  public static LayoutExamSelectionChipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExamSelectionChipBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_exam_selection_chip, the layout id passed here.
    return (LayoutExamSelectionChipBinding)bind(component, view, R.layout.layout_exam_selection_chip);
  }
}
