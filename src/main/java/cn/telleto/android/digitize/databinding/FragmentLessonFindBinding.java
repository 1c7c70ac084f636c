/*
 * Declares the binding type for the fragment_lesson_find layout, which exposes the book-series
 * RecyclerView. It also provides static inflate and bind factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload in the base bind, each with
 * R.layout.fragment_lesson_find. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers receive this abstract type; the data binding
 * library picks the concrete instance from the layout id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.wys_modern_russian.R;

public abstract class FragmentLessonFindBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBookSeries;

  /**
   * _localFieldCount is the number of observer slots the concrete binding uses; the lesson-find
   * implementation passes 0.
   */
  public FragmentLessonFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBookSeries) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBookSeries = rvBookSeries;
  }

  @NonNull
  public static FragmentLessonFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLessonFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; root, when given, also supplies the
   * layout params.
   */
  @NonNull
  @Deprecated
  public static FragmentLessonFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLessonFindBinding>inflateInternal(inflater, R.layout.fragment_lesson_find, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLessonFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLessonFindBinding>inflateInternal(inflater, R.layout.fragment_lesson_find, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_lesson_find layout, because the result of
   * bind is cast to this type.
   */
  public static FragmentLessonFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLessonFindBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLessonFindBinding)bind(component, view, R.layout.fragment_lesson_find);
  }
}
