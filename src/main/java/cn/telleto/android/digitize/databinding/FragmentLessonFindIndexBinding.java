/*
 * Declares the binding type for the fragment_lesson_find_index layout, which exposes the top
 * TabLayout and the ViewPager2 of book series. Both fields are final and are set once in the
 * constructor. The static inflate overloads go through ViewDataBinding.inflateInternal, and the
 * bind overloads through the base bind, each with R.layout.fragment_lesson_find_index. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentLessonFindIndexBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabTop;

  @NonNull
  public final ViewPager2 vpBookSeries;

  /**
   * The concrete binding passes the views found in its slots 1 and 2, and 0 for _localFieldCount.
   */
  public FragmentLessonFindIndexBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabTop, ViewPager2 vpBookSeries) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabTop = tabTop;
    this.vpBookSeries = vpBookSeries;
  }

  @NonNull
  public static FragmentLessonFindIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static FragmentLessonFindIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLessonFindIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLessonFindIndexBinding>inflateInternal(inflater, R.layout.fragment_lesson_find_index, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout params from a
   * parent.
   */
  @NonNull
  @Deprecated
  public static FragmentLessonFindIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLessonFindIndexBinding>inflateInternal(inflater, R.layout.fragment_lesson_find_index, null, false, component);
  }

  public static FragmentLessonFindIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_lesson_find_index layout, because the result is cast
   * to this type.
   */
  @Deprecated
  public static FragmentLessonFindIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLessonFindIndexBinding)bind(component, view, R.layout.fragment_lesson_find_index);
  }
}
