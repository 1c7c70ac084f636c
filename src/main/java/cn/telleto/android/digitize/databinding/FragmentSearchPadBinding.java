/*
 * Declares the binding for R.layout.fragment_search_pad. It exposes fourteen views as final
 * fields: an EditText and its LinearLayout parent, a ConstraintLayout action area, two SpinKitView
 * spinners, four ImageViews, an AppAudioPlayView, two TextViews and two FrameLayout containers.
 * The constructor fills these once from the views a subclass hands it, and a SearchPadViewModel is
 * the one bindable variable, with a getter and an abstract setter. The static factories inflate or
 * bind the layout and use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.welderex.widget.AppAudioPlayView;

import welderex.hub.SearchPadViewModel;

public abstract class FragmentSearchPadBinding extends ViewDataBinding {
  @NonNull
  public final EditText baseActivityMiddleSearch;

  @NonNull
  public final LinearLayout baseActivityMiddleSearchParent;

  @NonNull
  public final TextView btnShowTranslation;

  @NonNull
  public final ConstraintLayout contentTranslationActions;

  @NonNull
  public final SpinKitView contentTranslationLoading;

  @NonNull
  public final SpinKitView contentTtsLoading;

  @NonNull
  public final ImageView ivEditDel;

  @NonNull
  public final ImageView ivInputSentenceDel;

  @NonNull
  public final ImageView ivInputSentenceEdit;

  @NonNull
  public final AppAudioPlayView ivSentenceTts;

  @NonNull
  public final ImageView ivTranslationAi;

  @NonNull
  public final FrameLayout keyboardContent;

  @NonNull
  public final FrameLayout listContent;

  @NonNull
  public final TextView tvSentenceCountIndicator;

  /**
   * Set only through setVm, which a subclass implements to mark the binding dirty and ask for a
   * rebind.
   */
  @Bindable
  protected SearchPadViewModel mVm;

  /**
   * The view parameters follow the field names in alphabetical order, not the layout order. A
   * subclass must pass each view from its own slot in that order, because a swapped pair of the
   * same type would compile but bind the wrong view.
   */
  public FragmentSearchPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText baseActivityMiddleSearch, LinearLayout baseActivityMiddleSearchParent,
      TextView btnShowTranslation, ConstraintLayout contentTranslationActions,
      SpinKitView contentTranslationLoading, SpinKitView contentTtsLoading, ImageView ivEditDel,
      ImageView ivInputSentenceDel, ImageView ivInputSentenceEdit, AppAudioPlayView ivSentenceTts,
      ImageView ivTranslationAi, FrameLayout keyboardContent, FrameLayout listContent,
      TextView tvSentenceCountIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseActivityMiddleSearch = baseActivityMiddleSearch;
    this.baseActivityMiddleSearchParent = baseActivityMiddleSearchParent;
    this.btnShowTranslation = btnShowTranslation;
    this.contentTranslationActions = contentTranslationActions;
    this.contentTranslationLoading = contentTranslationLoading;
    this.contentTtsLoading = contentTtsLoading;
    this.ivEditDel = ivEditDel;
    this.ivInputSentenceDel = ivInputSentenceDel;
    this.ivInputSentenceEdit = ivInputSentenceEdit;
    this.ivSentenceTts = ivSentenceTts;
    this.ivTranslationAi = ivTranslationAi;
    this.keyboardContent = keyboardContent;
    this.listContent = listContent;
    this.tvSentenceCountIndicator = tvSentenceCountIndicator;
  }

  @Nullable
  public SearchPadViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable SearchPadViewModel vm);

  @NonNull
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Following LayoutInflater, attachToRoot true adds the layout to root, while false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, with the layout id fixed to the
    // search pad.
    return ViewDataBinding.<FragmentSearchPadBinding>inflateInternal(inflater, R.layout.fragment_search_pad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentSearchPadBinding>inflateInternal(inflater, R.layout.fragment_search_pad, null, false, component);
  }

  public static FragmentSearchPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding to this layout's binding type.
    return (FragmentSearchPadBinding)bind(component, view, R.layout.fragment_search_pad);
  }
}
