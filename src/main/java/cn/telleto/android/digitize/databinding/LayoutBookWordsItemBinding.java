/*
 * Typed handle for layout_book_words_item. It exposes six final view references fixed by the
 * constructor and seven @Bindable variables that hold the values a subclass will bind. Each
 * variable has a concrete getter here that reads its protected field, and an abstract setter that
 * the concrete subclass must implement. Callers create instances with the static inflate and bind
 * helpers. These delegate to ViewDataBinding with this layout id, and overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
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
 * Binding for layout_book_words_item.
 */
public abstract class LayoutBookWordsItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentFl;

  @NonNull
  public final android.widget.ImageView ivWordCollect;

  @NonNull
  public final com.google.android.material.card.MaterialCardView mcvWordRoot;

  @NonNull
  public final android.widget.TextView tvWord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wordDefineTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView wordPronounceRv;

  /**
   * Each protected variable field below keeps what the subclass's setter last stored; its getter
   * returns it unchanged, and all of them start as null.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * Boxed, so it can be null as well as true or false; unboxing a null getCollect() result throws
   * NullPointerException.
   */
  @Bindable
  protected java.lang.Boolean mCollect;

  /**
   * Boxed Integer; the same null-unboxing rule applies to getCount().
   */
  @Bindable
  protected java.lang.Integer mCount;

  /**
   * Stored and returned as the same DictWord reference.
   */
  @Bindable
  protected cn.telleto.android.digitize.pojo.DictWord mData;

  @Bindable
  protected java.lang.CharSequence mDefText;

  /**
   * A kotlin Pair of two strings; getDefine returns the same Pair object that was stored.
   */
  @Bindable
  protected kotlin.Pair<java.lang.String, java.lang.String> mDefine;

  /**
   * Boxed Integer, nullable like mCount, so getPos() may return null.
   */
  @Bindable
  protected java.lang.Integer mPos;

  /**
   * Stores each view argument in the field of the same name. Which view the subclass passes
   * decides what each field refers to.
   */
  protected LayoutBookWordsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout contentFl, android.widget.ImageView ivWordCollect, com.google.android.material.card.MaterialCardView mcvWordRoot, android.widget.TextView tvWord, androidx.appcompat.widget.AppCompatTextView wordDefineTv, androidx.recyclerview.widget.RecyclerView wordPronounceRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFl = contentFl;
    this.ivWordCollect = ivWordCollect;
    this.mcvWordRoot = mcvWordRoot;
    this.tvWord = tvWord;
    this.wordDefineTv = wordDefineTv;
    this.wordPronounceRv = wordPronounceRv;
  }

  /**
   * This and the other abstract setters are implemented by the concrete subclass, which decides
   * how a new value marks the binding for rebinding.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setCollect(@Nullable java.lang.Boolean collect);

  @Nullable
  public java.lang.Boolean getCollect() {
    return mCollect;
  }

  public abstract void setCount(@Nullable java.lang.Integer count);

  @Nullable
  public java.lang.Integer getCount() {
    return mCount;
  }

  public abstract void setData(@Nullable cn.telleto.android.digitize.pojo.DictWord data);

  @Nullable
  public cn.telleto.android.digitize.pojo.DictWord getData() {
    return mData;
  }

  public abstract void setDefText(@Nullable java.lang.CharSequence defText);

  @Nullable
  public java.lang.CharSequence getDefText() {
    return mDefText;
  }

  public abstract void setDefine(@Nullable kotlin.Pair<java.lang.String, java.lang.String> define);

  @Nullable
  public kotlin.Pair<java.lang.String, java.lang.String> getDefine() {
    return mDefine;
  }

  public abstract void setPos(@Nullable java.lang.Integer pos);

  @Nullable
  public java.lang.Integer getPos() {
    return mPos;
  }

  @NonNull
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated item to root; false with a non-null root uses root only
    // for layout parameters.
    return ViewDataBinding.<LayoutBookWordsItemBinding>inflateInternal(inflater, R.layout.layout_book_words_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false return a detached view that the caller must add to a parent.
    return ViewDataBinding.<LayoutBookWordsItemBinding>inflateInternal(inflater, R.layout.layout_book_words_item, null, false, component);
  }

  public static LayoutBookWordsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookWordsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast takes on trust that the inherited bind returns the
    // subclass made for this layout id.
    return (LayoutBookWordsItemBinding)bind(component, view, R.layout.layout_book_words_item);
  }
}
