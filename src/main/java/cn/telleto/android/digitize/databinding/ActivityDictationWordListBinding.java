/*
 * Declares the typed face of the data binding for a word-list screen. It holds one button field,
 * set once in the constructor, and static inflate and bind methods that call into ViewDataBinding
 * with this layout's id. It declares no variable accessors, because the subclass keeps its own
 * view model and toolbar fields.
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
 * Binding for activity_dictation_word_list.
 */
public abstract class ActivityDictationWordListBinding extends ViewDataBinding {
  /**
   * Public and final; filled from slot 1 by the subclass constructor.
   */
  @NonNull
  public final android.widget.Button btnAddWord;

  /**
   * The subclass passes 1 for _localFieldCount, for the single LiveData it watches in slot 0.
   */
  protected ActivityDictationWordListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnAddWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddWord = btnAddWord;
  }

  @NonNull
  public static ActivityDictationWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<ActivityDictationWordListBinding>inflateInternal(inflater, R.layout.activity_dictation_word_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDictationWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated view is returned unattached.
    return ViewDataBinding.<ActivityDictationWordListBinding>inflateInternal(inflater, R.layout.activity_dictation_word_list, null, false, component);
  }

  public static ActivityDictationWordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDictationWordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (ActivityDictationWordListBinding)bind(component, view, R.layout.activity_dictation_word_list);
  }
}
