/*
 * Exposes the ImageView of item_lesson_find as a public final field alongside inflate and bind
 * entry points for that layout. Overloads without a component argument supply DataBindingUtil's
 * default component and forward to the deprecated forms, which give the layout id to the
 * ViewDataBinding base.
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
 * Binding for item_lesson_find.
 */
public abstract class ItemLessonFindBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor and never null, so an image can be loaded into it right
   * after inflate or bind.
   */
  @NonNull
  public final android.widget.ImageView ivCover;

  protected ItemLessonFindBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
  }

  @NonNull
  public static ItemLessonFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLessonFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ItemLessonFindBinding>inflateInternal(inflater, R.layout.item_lesson_find, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLessonFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLessonFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLessonFindBinding>inflateInternal(inflater, R.layout.item_lesson_find, null, false, component);
  }

  public static ItemLessonFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLessonFindBinding bind(@NonNull View view, @Nullable Object component) {
    // Holds only for a view inflated from item_lesson_find; any other layout's binding fails the
    // cast.
    return (ItemLessonFindBinding)bind(component, view, R.layout.item_lesson_find);
  }
}
