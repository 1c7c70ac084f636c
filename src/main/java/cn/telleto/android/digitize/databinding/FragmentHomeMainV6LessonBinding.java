/*
 * Declares the typed view holder for the lesson home layout, exposing six child views as final
 * fields plus static bind and inflate entry points that all target
 * R.layout.fragment_home_main_v6_lesson. Overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. Those
 * overloads call the ViewDataBinding base helpers and cast the result to this type. A concrete
 * subclass such as FragmentHomeMainV6LessonBindingImpl supplies the views through the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHomeMainV6LessonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopScan;

  @NonNull
  public final LinearLayout llEditContainer;

  @NonNull
  public final TabLayout tabLesson;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final ViewPager2 vpLessonPager;

  /**
   * The base class first records the component, root and count of observed local fields, and then
   * the views passed in by a subclass are stored. The fields are final, so these references stay
   * fixed for the life of the binding.
   */
  public FragmentHomeMainV6LessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTopScan, LinearLayout llEditContainer, TabLayout tabLesson, TextView tvCancel,
      TextView tvManage, ViewPager2 vpLessonPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopScan = ivTopScan;
    this.llEditContainer = llEditContainer;
    this.tabLesson = tabLesson;
    this.tvCancel = tvCancel;
    this.tvManage = tvManage;
    this.vpLessonPager = vpLessonPager;
  }

  /**
   * Binds a view that is already inflated, using the default component, so callers who never set a
   * custom component get the same result as the two-argument form.
   */
  public static FragmentHomeMainV6LessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeMainV6LessonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base helper which binding to produce, and the cast narrows its
    // ViewDataBinding result to this type.
    return (FragmentHomeMainV6LessonBinding)bind(component, view, R.layout.fragment_home_main_v6_lesson);
  }

  @NonNull
  public static FragmentHomeMainV6LessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeMainV6LessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it;
    // with true it is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMainV6LessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeMainV6LessonBinding)inflateInternal(inflater, R.layout.fragment_home_main_v6_lesson, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMainV6LessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return (FragmentHomeMainV6LessonBinding)inflateInternal(inflater, R.layout.fragment_home_main_v6_lesson, null, false, component);
  }
}
