/*
 * Abstract binding for a search layout that exposes three views: a delete image, a cancel text and
 * an edit field. Its static factories either inflate the layout or attach to a view that is
 * already inflated. Each overload without a component passes DataBindingUtil's default component
 * to its deprecated twin. That twin hands the layout id to ViewDataBinding, which builds the
 * concrete subclass.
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
 * Binding for layout_word_discrimination_search.
 */
public abstract class LayoutWordDiscriminationSearchBinding extends ViewDataBinding {
  /**
   * These are set once by the constructor from the subclass's slot array and never reassigned, so
   * they always point into the tree this binding was made for.
   */
  @NonNull
  public final android.widget.ImageView deleteInputBtn;

  @NonNull
  public final android.widget.TextView inputCancelBtn;

  @NonNull
  public final android.widget.EditText tvSearchContent;

  protected LayoutWordDiscriminationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView deleteInputBtn, android.widget.TextView inputCancelBtn, android.widget.EditText tvSearchContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteInputBtn = deleteInputBtn;
    this.inputCancelBtn = inputCancelBtn;
    this.tvSearchContent = tvSearchContent;
  }

  @NonNull
  public static LayoutWordDiscriminationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params and the returned root is
    // left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWordDiscriminationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWordDiscriminationSearchBinding>inflateInternal(inflater, R.layout.layout_word_discrimination_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWordDiscriminationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWordDiscriminationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attaching, so the root gets no layout params from a container
    // until the caller adds it.
    return ViewDataBinding.<LayoutWordDiscriminationSearchBinding>inflateInternal(inflater, R.layout.layout_word_discrimination_search, null, false, component);
  }

  public static LayoutWordDiscriminationSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWordDiscriminationSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view; the cast narrows ViewDataBinding
    // to this type.
    return (LayoutWordDiscriminationSearchBinding)bind(component, view, R.layout.layout_word_discrimination_search);
  }
}
