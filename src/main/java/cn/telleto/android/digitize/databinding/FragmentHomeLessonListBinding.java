/*
 * Abstract data binding for fragment_home_lesson_list that exposes a LinearLayout and a
 * RecyclerView as public final fields, set once in the constructor. The static inflate and bind
 * methods hand the layout id to ViewDataBinding, which builds the concrete subclass. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The layout declares no variables,
 * so there are no setters or getters.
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
 * Binding for fragment_home_lesson_list.
 */
public abstract class FragmentHomeLessonListBinding extends ViewDataBinding {
  /**
   * Both fields are marked NonNull and are filled from the views found for the layout's ids.
   * Callers can use them without null checks as long as the layout keeps those ids.
   */
  @NonNull
  public final android.widget.LinearLayout llContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHomeLesson;

  /**
   * Parameter order must match the order in which FragmentHomeLessonListBindingImpl passes its
   * slot entries, 1 then 2. Otherwise the casts there fail.
   */
  protected FragmentHomeLessonListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llContainer, androidx.recyclerview.widget.RecyclerView rvHomeLesson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.rvHomeLesson = rvHomeLesson;
  }

  @NonNull
  public static FragmentHomeLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so callers do not need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false only uses root for layout
    // parameters.
    return ViewDataBinding.<FragmentHomeLessonListBinding>inflateInternal(inflater, R.layout.fragment_home_lesson_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is unattached.
    return ViewDataBinding.<FragmentHomeLessonListBinding>inflateInternal(inflater, R.layout.fragment_home_lesson_list, null, false, component);
  }

  public static FragmentHomeLessonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeLessonListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class. The cast fails if the view came from another
    // layout.
    return (FragmentHomeLessonListBinding)bind(component, view, R.layout.fragment_home_lesson_list);
  }
}
