/*
 * Declares the binding type for the today-calendar dialog layout and exposes its calendar view and
 * root frame as final fields. The static inflate methods create a binding from a LayoutInflater.
 * The bind methods attach a binding to a view that is already inflated. Both pass the layout id so
 * that the data binding library can resolve the concrete subclass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class FragmentDialogTodayCalendarBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCalendarView datepicker;

  @NonNull
  public final FrameLayout flCalendarRoot;

  /**
   * Subclasses pass in the views they have already located, and this class only stores them.
   */
  public FragmentDialogTodayCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCalendarView datepicker, FrameLayout flCalendarRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datepicker = datepicker;
    this.flCalendarRoot = flCalendarRoot;
  }

  /**
   * The overloads without a component argument fall back to the default component from
   * DataBindingUtil.
   */
  @NonNull
  public static FragmentDialogTodayCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogTodayCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates fragment_dialog_today_calendar and returns the binding that the
   * library maps to that layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogTodayCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogTodayCalendarBinding>inflateInternal(inflater, R.layout.fragment_dialog_today_calendar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDialogTodayCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogTodayCalendarBinding>inflateInternal(inflater, R.layout.fragment_dialog_today_calendar, null, false, component);
  }

  /**
   * Resolves the binding for an already inflated view of this layout, using the default component.
   */
  public static FragmentDialogTodayCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogTodayCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDialogTodayCalendarBinding)bind(component, view, R.layout.fragment_dialog_today_calendar);
  }
}
