/*
 * Exposes the word detail screen's sound image, lookup text and a FrameLayout container. It also
 * holds two bindable variables, an adapter and a vm typed as Object. Instances come from
 * fragment_dictation_word_detail through static inflate and bind helpers. The concrete subclass
 * passes the three views to the protected constructor and implements both setters, and the getters
 * only read back what those setters stored.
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
 * Binding for fragment_dictation_word_detail. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.AutoplayViewModel.
 */
public abstract class FragmentDictationWordDetailBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.widgets.AudioImageView ivDictationDetailSound;

  @NonNull
  public final android.widget.TextView tvDictationDetailLookup;

  @NonNull
  public final android.widget.FrameLayout webviewContent;

  /**
   * Raw Adapter type, null until setAdapter stores one.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * Stored as Object, so the caller must cast the result of getVm.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * Arguments are the sound view, the lookup text and the frame, in that order; all three share no
   * common type beyond View, so a swap fails to compile.
   */
  protected FragmentDictationWordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.telleto.android.digitize.widgets.AudioImageView ivDictationDetailSound, android.widget.TextView tvDictationDetailLookup, android.widget.FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDictationDetailSound = ivDictationDetailSound;
    this.tvDictationDetailLookup = tvDictationDetailLookup;
    this.webviewContent = webviewContent;
  }

  /**
   * Abstract; the subclass decides how the adapter reaches the views.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * Takes any object, null included.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  /**
   * Attached inflate, using the default component.
   */
  @NonNull
  public static FragmentDictationWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every attached inflate reaches inflateInternal here with this layout's id.
    return ViewDataBinding.<FragmentDictationWordDetailBinding>inflateInternal(inflater, R.layout.fragment_dictation_word_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentDictationWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictationWordDetailBinding>inflateInternal(inflater, R.layout.fragment_dictation_word_detail, null, false, component);
  }

  /**
   * Binds an existing view of this layout; the overload below casts the result to this type.
   */
  public static FragmentDictationWordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictationWordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDictationWordDetailBinding)bind(component, view, R.layout.fragment_dictation_word_detail);
  }
}
