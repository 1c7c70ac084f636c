/*
 * Declares the typed view holder for fragment_dictation_chart: a line chart, a loading spinner and
 * three text views, plus one bindable LessonChartViewModel variable. The static inflate and bind
 * helpers pass the layout id to ViewDataBinding and use the default component when none is given.
 * A concrete subclass implements setVm and the view updates.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.ybq.android.spinkit.SpinKitView;

import welderex.hub.LessonChartViewModel;

/**
 * Abstract so that callers use these fields and helpers, while the subclass maps the views and
 * tracks changes.
 */
public abstract class FragmentDictationChartBinding extends ViewDataBinding {
  @NonNull
  public final LineChart lcDictationHomeChart;

  @NonNull
  public final SpinKitView loadingStateProgressBar;

  @NonNull
  public final TextView tvDictationChartEmpty;

  @NonNull
  public final TextView tvDictationChartXtext;

  @NonNull
  public final TextView tvDictationChartYtext;

  /**
   * Holds whatever setVm last stored; getVm returns it without triggering any rebind.
   */
  @Bindable
  protected LessonChartViewModel mVm;

  /**
   * The fields are set once, from views that the subclass has already located; _localFieldCount
   * sizes the base class's observer slots.
   */
  public FragmentDictationChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineChart lcDictationHomeChart, SpinKitView loadingStateProgressBar,
      TextView tvDictationChartEmpty, TextView tvDictationChartXtext, TextView tvDictationChartYtext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lcDictationHomeChart = lcDictationHomeChart;
    this.loadingStateProgressBar = loadingStateProgressBar;
    this.tvDictationChartEmpty = tvDictationChartEmpty;
    this.tvDictationChartXtext = tvDictationChartXtext;
    this.tvDictationChartYtext = tvDictationChartYtext;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed.
   */
  public abstract void setVm(@Nullable LessonChartViewModel vm);

  @Nullable
  public LessonChartViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDictationChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDictationChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this layout id.
    return ViewDataBinding.<FragmentDictationChartBinding>inflateInternal(inflater, R.layout.fragment_dictation_chart, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDictationChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDictationChartBinding>inflateInternal(inflater, R.layout.fragment_dictation_chart, null, false, component);
  }

  public static FragmentDictationChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictationChartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_dictation_chart.
    return (FragmentDictationChartBinding)bind(component, view, R.layout.fragment_dictation_chart);
  }
}
