/*
 * Declares the binding for the fragment_exam_word_detail layout: public final references to its
 * views, three bindable variables (a view model and two RecyclerView adapters), and static inflate
 * and bind factories that each end in a ViewDataBinding call with that layout id. The setters are
 * abstract, so a concrete subclass stores each variable and schedules the rebind. The getters here
 * only return the protected fields those setters write.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.ExamViewModel;

public abstract class FragmentExamWordDetailBinding extends ViewDataBinding {
  /**
   * View fields are assigned once, in the constructor, from views the subclass has already located
   * in the inflated tree, and they are not reassigned afterwards.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llReviewCardDetail;

  @NonNull
  public final RecyclerView rvWordPron;

  @NonNull
  public final View seplineCardDetail;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvExamDetail;

  @NonNull
  public final TextView tvPosWord;

  @NonNull
  public final TextView tvWordEndef;

  @NonNull
  public final TextView tvWordKey;

  @NonNull
  public final TextView tvWordPhrase;

  @NonNull
  public final TextView tvWordProp;

  @NonNull
  public final TextView tvWordSymbol;

  /**
   * The bindable variables are protected so the subclass setters can assign them and its binding
   * pass can read them; each may be null, and each getter returns whatever was last set.
   */
  @Bindable
  protected ExamViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mExampleAdapter;

  @Bindable
  protected RecyclerView.Adapter mPronAdapter;

  /**
   * Takes views already resolved by the subclass; _localFieldCount is the number of observable
   * sources the base class tracks, and the subclass passes five.
   */
  public FragmentExamWordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout2, LinearLayout llReviewCardDetail, RecyclerView rvWordPron,
      View seplineCardDetail, TextView textView2, TextView tvExamDetail, TextView tvPosWord,
      TextView tvWordEndef, TextView tvWordKey, TextView tvWordPhrase, TextView tvWordProp,
      TextView tvWordSymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout2 = linearLayout2;
    this.llReviewCardDetail = llReviewCardDetail;
    this.rvWordPron = rvWordPron;
    this.seplineCardDetail = seplineCardDetail;
    this.textView2 = textView2;
    this.tvExamDetail = tvExamDetail;
    this.tvPosWord = tvPosWord;
    this.tvWordEndef = tvWordEndef;
    this.tvWordKey = tvWordKey;
    this.tvWordPhrase = tvWordPhrase;
    this.tvWordProp = tvWordProp;
    this.tvWordSymbol = tvWordSymbol;
  }

  /**
   * The subclass implements this by storing the value, marking it dirty and requesting a rebind,
   * rather than updating the views at once.
   */
  public abstract void setVm(@Nullable ExamViewModel vm);

  @Nullable
  public ExamViewModel getVm() {
    return mVm;
  }

  public abstract void setExampleAdapter(@Nullable RecyclerView.Adapter exampleAdapter);

  @Nullable
  public RecyclerView.Adapter getExampleAdapter() {
    return mExampleAdapter;
  }

  public abstract void setPronAdapter(@Nullable RecyclerView.Adapter pronAdapter);

  @Nullable
  public RecyclerView.Adapter getPronAdapter() {
    return mPronAdapter;
  }

  /**
   * Uses the process-wide default binding component; the concrete subclass chosen for this layout
   * is returned as this abstract type.
   */
  @NonNull
  public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells inflateInternal which binding to build, and root and attachToRoot are
   * passed through unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamWordDetailBinding>inflateInternal(inflater, R.layout.fragment_exam_word_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExamWordDetailBinding>inflateInternal(inflater, R.layout.fragment_exam_word_detail, null, false, component);
  }

  /**
   * Binds to a view that is already inflated; the cast assumes the view came from
   * fragment_exam_word_detail.
   */
  public static FragmentExamWordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamWordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExamWordDetailBinding)bind(component, view, R.layout.fragment_exam_word_detail);
  }
}
