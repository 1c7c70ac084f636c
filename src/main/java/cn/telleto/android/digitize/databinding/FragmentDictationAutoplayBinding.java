/*
 * Declares the typed view holder for the fragment_dictation_autoplay layout. Public final fields
 * give direct access to each view that has an id, including the nested toolbar binding, and two
 * bindable variables, a click handler and an AutoplayViewModel, feed the layout's expressions. The
 * static inflate and bind helpers all route to ViewDataBinding and pass the default component when
 * the caller gives none. The concrete subclass implements the setters and the actual view updates.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.module.dictation.ui.DictationAutoplayFragment;
import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.AutoplayViewModel;

/**
 * Abstract so that callers depend only on these fields and helpers, while
 * FragmentDictationAutoplayBindingImpl supplies the mapping from inflated views and the change
 * tracking.
 */
public abstract class FragmentDictationAutoplayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final LinearLayout llAutoplayModeContent;

  @NonNull
  public final LinearLayout llAutoplayPlaymode;

  @NonNull
  public final LinearLayout llAutoplayRepeat;

  @NonNull
  public final LinearLayout llAutoplayVoice;

  @NonNull
  public final RelativeLayout rlDictationPlayRoot;

  /**
   * A binding for the included toolbar layout rather than a plain view; its config comes from the
   * view model's toolbarConfig.
   */
  @NonNull
  public final LayoutBindingToolbarBinding toolBar;

  @NonNull
  public final TextView tvAutoplayPage;

  @NonNull
  public final TextView tvAutoplayPlaymodeText;

  @NonNull
  public final TextView tvAutoplayRepeatText;

  @NonNull
  public final TextView tvAutoplayVoiceText;

  /**
   * Read only when a row is clicked, not during rebinding, so replacing it changes no displayed
   * text.
   */
  @Bindable
  protected DictationAutoplayFragment.AutoplayClickHandler mClick;

  @Bindable
  protected AutoplayViewModel mVm;

  /**
   * The view arguments arrive already cast from the array built by mapBindings; _localFieldCount
   * tells the base class how many observable slots to track.
   */
  public FragmentDictationAutoplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragmentContainer, LinearLayout llAutoplayModeContent,
      LinearLayout llAutoplayPlaymode, LinearLayout llAutoplayRepeat, LinearLayout llAutoplayVoice,
      RelativeLayout rlDictationPlayRoot, LayoutBindingToolbarBinding toolBar,
      TextView tvAutoplayPage, TextView tvAutoplayPlaymodeText, TextView tvAutoplayRepeatText,
      TextView tvAutoplayVoiceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragmentContainer = flFragmentContainer;
    this.llAutoplayModeContent = llAutoplayModeContent;
    this.llAutoplayPlaymode = llAutoplayPlaymode;
    this.llAutoplayRepeat = llAutoplayRepeat;
    this.llAutoplayVoice = llAutoplayVoice;
    this.rlDictationPlayRoot = rlDictationPlayRoot;
    this.toolBar = toolBar;
    this.tvAutoplayPage = tvAutoplayPage;
    this.tvAutoplayPlaymodeText = tvAutoplayPlaymodeText;
    this.tvAutoplayRepeatText = tvAutoplayRepeatText;
    this.tvAutoplayVoiceText = tvAutoplayVoiceText;
  }

  /**
   * Implementations store the handler and schedule a rebind. Null is accepted and makes the row
   * clicks do nothing.
   */
  public abstract void setClick(@Nullable DictationAutoplayFragment.AutoplayClickHandler click);

  @Nullable
  public DictationAutoplayFragment.AutoplayClickHandler getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable AutoplayViewModel vm);

  @Nullable
  public AutoplayViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with the default binding component; with attachToRoot false the root only supplies
   * layout params.
   */
  @NonNull
  public static FragmentDictationAutoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDictationAutoplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here, handing this layout id to inflateInternal, which builds the
   * binding for that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentDictationAutoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictationAutoplayBinding>inflateInternal(inflater, R.layout.fragment_dictation_autoplay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDictationAutoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDictationAutoplayBinding>inflateInternal(inflater, R.layout.fragment_dictation_autoplay, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast in the overload below assumes the view came from
   * fragment_dictation_autoplay.
   */
  public static FragmentDictationAutoplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictationAutoplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDictationAutoplayBinding)bind(component, view, R.layout.fragment_dictation_autoplay);
  }
}
