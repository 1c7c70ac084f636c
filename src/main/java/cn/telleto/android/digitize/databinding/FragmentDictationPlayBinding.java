/*
 * Holds typed references to the views of the dictation play screen and to three data-binding
 * variables, and creates instances by inflating or binding the fragment_dictation_play layout.
 * Each static inflate and bind overload passes the layout id and a component to ViewDataBinding;
 * the component is the default one unless the caller gives one. ViewDataBinding then builds the
 * concrete subclass, which calls the protected constructor with every view already found. The
 * abstract setters, implemented by the subclass, write the click, toolbarConfig and vm variables,
 * and the getters read them back, so a caller sets them after obtaining the binding.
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
 * Binding for fragment_dictation_play.
 */
public abstract class FragmentDictationPlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnDictationPlayNext;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnDictationPlayPrevious;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDictationPlayMainContent;

  @NonNull
  public final android.widget.ImageView divDictationPlayPronouncer;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabTestSkip;

  @NonNull
  public final android.widget.FrameLayout flDictationPlayScrachContent;

  @NonNull
  public final cn.telleto.android.digitize.widgets.AudioImageView ivDictationPlaySound;

  @NonNull
  public final android.widget.LinearLayout llDictationPlayAnswerHint;

  @NonNull
  public final android.widget.LinearLayout llDictationPlayModeContent;

  @NonNull
  public final android.widget.LinearLayout llDictationPlayPlaymode;

  @NonNull
  public final android.widget.LinearLayout llDictationPlayRepeat;

  @NonNull
  public final android.widget.LinearLayout llDictationPlaySelfcontrolContent;

  @NonNull
  public final android.widget.LinearLayout llDictationPlayVoice;

  @NonNull
  public final android.widget.LinearLayout llDictationPlayVoicecontrolContent;

  @NonNull
  public final android.widget.RelativeLayout relativeLayout;

  @NonNull
  public final android.widget.RelativeLayout rlDictationPlayControlContent;

  @NonNull
  public final android.widget.RelativeLayout rlDictationPlayRoot;

  @NonNull
  public final android.widget.RelativeLayout rlDictationPlaySoundContent;

  @NonNull
  public final cn.telleto.android.digitize.widgets.ScratchView stvDictationPlayAnswer;

  /**
   * Unlike the other fields this is the binding of another layout, not a view, so the toolbar's
   * own views and variables are reached through it.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolBar;

  @NonNull
  public final android.widget.TextView tvDictationPlayAnswer;

  @NonNull
  public final android.widget.TextView tvDictationPlayControlHint;

  @NonNull
  public final android.widget.TextView tvDictationPlayDuring;

  @NonNull
  public final android.widget.TextView tvDictationPlayDuringMax;

  @NonNull
  public final android.widget.TextView tvDictationPlayMainPinyin;

  @NonNull
  public final android.widget.TextView tvDictationPlayTeacherHint;

  @NonNull
  public final android.widget.TextView tvDictationPlayVoiceby;

  @NonNull
  public final android.widget.TextView tvDictationPlaymodeText;

  @NonNull
  public final android.widget.TextView tvDictationRepeatText;

  @NonNull
  public final android.widget.TextView tvDictationVoiceText;

  @Bindable
  protected cn.telleto.android.digitize.module.dictation.ui.DictationPlayFragment.ClickHandler mClick;

  @Bindable
  protected cn.telleto.android.digitize.pojo.BaseToolbarConfig mToolbarConfig;

  /**
   * The getter hands back exactly the reference stored here, with no copy made.
   */
  @Bindable
  protected welderex.hub.DetailViewModel mVm;

  /**
   * Arguments are positional and many share a type, for example ten TextViews, seven LinearLayouts
   * and four RelativeLayouts. Swapping two of the same type still compiles but wires a field to
   * the wrong view, so the subclass must pass them in exactly this order. _bindingComponent and
   * _localFieldCount go straight to ViewDataBinding before any field is set, since Java requires
   * the super call first.
   */
  protected FragmentDictationPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnDictationPlayNext, com.google.android.material.button.MaterialButton btnDictationPlayPrevious, androidx.constraintlayout.widget.ConstraintLayout clDictationPlayMainContent, android.widget.ImageView divDictationPlayPronouncer, com.google.android.material.floatingactionbutton.FloatingActionButton fabTestSkip, android.widget.FrameLayout flDictationPlayScrachContent, cn.telleto.android.digitize.widgets.AudioImageView ivDictationPlaySound, android.widget.LinearLayout llDictationPlayAnswerHint, android.widget.LinearLayout llDictationPlayModeContent, android.widget.LinearLayout llDictationPlayPlaymode, android.widget.LinearLayout llDictationPlayRepeat, android.widget.LinearLayout llDictationPlaySelfcontrolContent, android.widget.LinearLayout llDictationPlayVoice, android.widget.LinearLayout llDictationPlayVoicecontrolContent, android.widget.RelativeLayout relativeLayout, android.widget.RelativeLayout rlDictationPlayControlContent, android.widget.RelativeLayout rlDictationPlayRoot, android.widget.RelativeLayout rlDictationPlaySoundContent, cn.telleto.android.digitize.widgets.ScratchView stvDictationPlayAnswer, cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolBar, android.widget.TextView tvDictationPlayAnswer, android.widget.TextView tvDictationPlayControlHint, android.widget.TextView tvDictationPlayDuring, android.widget.TextView tvDictationPlayDuringMax, android.widget.TextView tvDictationPlayMainPinyin, android.widget.TextView tvDictationPlayTeacherHint, android.widget.TextView tvDictationPlayVoiceby, android.widget.TextView tvDictationPlaymodeText, android.widget.TextView tvDictationRepeatText, android.widget.TextView tvDictationVoiceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDictationPlayNext = btnDictationPlayNext;
    this.btnDictationPlayPrevious = btnDictationPlayPrevious;
    this.clDictationPlayMainContent = clDictationPlayMainContent;
    this.divDictationPlayPronouncer = divDictationPlayPronouncer;
    this.fabTestSkip = fabTestSkip;
    this.flDictationPlayScrachContent = flDictationPlayScrachContent;
    this.ivDictationPlaySound = ivDictationPlaySound;
    this.llDictationPlayAnswerHint = llDictationPlayAnswerHint;
    this.llDictationPlayModeContent = llDictationPlayModeContent;
    this.llDictationPlayPlaymode = llDictationPlayPlaymode;
    this.llDictationPlayRepeat = llDictationPlayRepeat;
    this.llDictationPlaySelfcontrolContent = llDictationPlaySelfcontrolContent;
    this.llDictationPlayVoice = llDictationPlayVoice;
    this.llDictationPlayVoicecontrolContent = llDictationPlayVoicecontrolContent;
    this.relativeLayout = relativeLayout;
    this.rlDictationPlayControlContent = rlDictationPlayControlContent;
    this.rlDictationPlayRoot = rlDictationPlayRoot;
    this.rlDictationPlaySoundContent = rlDictationPlaySoundContent;
    this.stvDictationPlayAnswer = stvDictationPlayAnswer;
    this.toolBar = toolBar;
    this.tvDictationPlayAnswer = tvDictationPlayAnswer;
    this.tvDictationPlayControlHint = tvDictationPlayControlHint;
    this.tvDictationPlayDuring = tvDictationPlayDuring;
    this.tvDictationPlayDuringMax = tvDictationPlayDuringMax;
    this.tvDictationPlayMainPinyin = tvDictationPlayMainPinyin;
    this.tvDictationPlayTeacherHint = tvDictationPlayTeacherHint;
    this.tvDictationPlayVoiceby = tvDictationPlayVoiceby;
    this.tvDictationPlaymodeText = tvDictationPlaymodeText;
    this.tvDictationRepeatText = tvDictationRepeatText;
    this.tvDictationVoiceText = tvDictationVoiceText;
  }

  /**
   * Abstract, so the subclass decides how a new handler is stored and when the views are rebound;
   * the annotation allows a null argument.
   */
  public abstract void setClick(@Nullable cn.telleto.android.digitize.module.dictation.ui.DictationPlayFragment.ClickHandler click);

  /**
   * Returns the last handler stored, or null if none has been stored yet.
   */
  @Nullable
  public cn.telleto.android.digitize.module.dictation.ui.DictationPlayFragment.ClickHandler getClick() {
    return mClick;
  }

  public abstract void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig);

  @Nullable
  public cn.telleto.android.digitize.pojo.BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setVm(@Nullable welderex.hub.DetailViewModel vm);

  @Nullable
  public welderex.hub.DetailViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates fragment_dictation_play under root, attaching it only when attachToRoot is true, by
   * handing the default component to the four-argument overload.
   */
  @NonNull
  public static FragmentDictationPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The attached path meets ViewDataBinding.inflateInternal here with this layout's id; component
   * may be null and is passed through unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentDictationPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictationPlayBinding>inflateInternal(inflater, R.layout.fragment_dictation_play, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, by way of the two-argument overload and the
   * default component.
   */
  @NonNull
  public static FragmentDictationPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the attached form, but with root fixed to null and attachToRoot fixed to false.
   */
  @NonNull
  @Deprecated
  public static FragmentDictationPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictationPlayBinding>inflateInternal(inflater, R.layout.fragment_dictation_play, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component instead of inflating a new
   * hierarchy.
   */
  public static FragmentDictationPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Finds the binding through ViewDataBinding.bind with this layout's id and casts the result, so
   * the view must come from fragment_dictation_play for the cast to hold.
   */
  @Deprecated
  public static FragmentDictationPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDictationPlayBinding)bind(component, view, R.layout.fragment_dictation_play);
  }
}
