/*
 * Gives callers a typed way to inflate or bind layout_book_words_header, and declares one bindable
 * variable, data, of type Object. The getter reads the protected field directly, while the setter
 * is abstract and left to the concrete subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in the
 * inherited three-argument bind. Overloads that omit the component read
 * DataBindingUtil.getDefaultComponent() at call time.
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
 * Binding for layout_book_words_header.
 */
public abstract class LayoutBookWordsHeaderBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.Object mData;

  protected LayoutBookWordsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implementation stores the value, marks the binding dirty, notifies listeners and
   * requests a rebind.
   */
  public abstract void setData(@Nullable java.lang.Object data);

  @Nullable
  public java.lang.Object getData() {
    // Returns the stored reference unchanged; the field starts as null.
    return mData;
  }

  @NonNull
  public static LayoutBookWordsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookWordsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false with a non-null root only borrows
    // its layout parameters.
    return ViewDataBinding.<LayoutBookWordsHeaderBinding>inflateInternal(inflater, R.layout.layout_book_words_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookWordsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookWordsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false give a view with no parent, which the caller must attach.
    return ViewDataBinding.<LayoutBookWordsHeaderBinding>inflateInternal(inflater, R.layout.layout_book_words_header, null, false, component);
  }

  public static LayoutBookWordsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookWordsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast takes on trust that the inherited bind returns the subclass
    // made for this layout id.
    return (LayoutBookWordsHeaderBinding)bind(component, view, R.layout.layout_book_words_header);
  }
}
