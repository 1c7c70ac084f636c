/*
 * Declares the dictation play screen's binding. It holds seventeen final view references, which
 * the subclass constructor fills once, and four bindable variables whose setters the subclass
 * implements. Callers get an instance either by inflating the layout through the static inflate
 * methods or by attaching to an already inflated root with bind. Both paths hand
 * R.layout.activity_common_dictation_play to ViewDataBinding, which builds the concrete subclass.
 * The getters return the stored fields directly, and the subclass setters assign the field first.
 * A value set through setVariable is therefore visible here at once, before any rebind has run.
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
 * Binding for activity_common_dictation_play. The layout's variables hold the closest type in the
 * build until their own class joins it: wordUnderlineAdapter is a welderex.hub.InputController;
 * click is a
 * cn.telleto.android.digitize.module.common.dictation.ui.DictationPlayActivity.ViewEventHandler.
 */
public abstract class ActivityCommonDictationPlayBinding extends ViewDataBinding {
  @NonNull
  public final com.welderex.ocr.widget.AppHandWritingBoardView handWritingView;

  @NonNull
  public final android.widget.ImageView ivCorrectIcon;

  @NonNull
  public final android.widget.ImageView ivPlaySound;

  @NonNull
  public final android.widget.ImageView ivScreenPlaySound;

  @NonNull
  public final android.view.View keyboardExamInput;

  /**
   * This same view is also wrapped by the subclass in a LayoutBindingToolbarBinding, so rootView
   * and that toolbar binding refer to one view.
   */
  @NonNull
  public final android.view.View rootView;

  /**
   * The subclass's executeBindings puts mWordAdapter on this RecyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCourse;

  @NonNull
  public final android.widget.TextView tvAchievementCount;

  @NonNull
  public final android.widget.TextView tvConfig;

  @NonNull
  public final android.widget.TextView tvCorrectTips;

  @NonNull
  public final android.widget.TextView tvNext;

  @NonNull
  public final com.google.android.material.button.MaterialButton tvParentsPlay;

  @NonNull
  public final android.widget.TextView tvScreenCommit;

  @NonNull
  public final android.widget.TextView tvScreenIdentifyContinue;

  @NonNull
  public final android.widget.TextView tvStudentsIdentifyModel;

  @NonNull
  public final android.widget.TextView tvWordCount;

  @NonNull
  public final android.view.View viewScreenIdentifyBg;

  /**
   * mClick and mVm are plain Object. The subclass stores whatever it is given, and only its setVm
   * checks the runtime type.
   */
  @Bindable
  protected java.lang.Object mClick;

  @Bindable
  protected java.lang.Object mVm;

  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mWordAdapter;

  /**
   * Unlike mWordAdapter, this adapter goes to a RecyclerView the subclass keeps privately; no
   * field here exposes that view.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mWordUnderlineAdapter;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the play
   * subclass passes 1 for its toolbar config.
   */
  protected ActivityCommonDictationPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, com.welderex.ocr.widget.AppHandWritingBoardView handWritingView, android.widget.ImageView ivCorrectIcon, android.widget.ImageView ivPlaySound, android.widget.ImageView ivScreenPlaySound, android.view.View keyboardExamInput, android.view.View rootView, androidx.recyclerview.widget.RecyclerView rvCourse, android.widget.TextView tvAchievementCount, android.widget.TextView tvConfig, android.widget.TextView tvCorrectTips, android.widget.TextView tvNext, com.google.android.material.button.MaterialButton tvParentsPlay, android.widget.TextView tvScreenCommit, android.widget.TextView tvScreenIdentifyContinue, android.widget.TextView tvStudentsIdentifyModel, android.widget.TextView tvWordCount, android.view.View viewScreenIdentifyBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handWritingView = handWritingView;
    this.ivCorrectIcon = ivCorrectIcon;
    this.ivPlaySound = ivPlaySound;
    this.ivScreenPlaySound = ivScreenPlaySound;
    this.keyboardExamInput = keyboardExamInput;
    this.rootView = rootView;
    this.rvCourse = rvCourse;
    this.tvAchievementCount = tvAchievementCount;
    this.tvConfig = tvConfig;
    this.tvCorrectTips = tvCorrectTips;
    this.tvNext = tvNext;
    this.tvParentsPlay = tvParentsPlay;
    this.tvScreenCommit = tvScreenCommit;
    this.tvScreenIdentifyContinue = tvScreenIdentifyContinue;
    this.tvStudentsIdentifyModel = tvStudentsIdentifyModel;
    this.tvWordCount = tvWordCount;
    this.viewScreenIdentifyBg = viewScreenIdentifyBg;
  }

  /**
   * The subclass setter stores the value, marks a dirty bit, notifies the property id and requests
   * a rebind.
   */
  public abstract void setClick(@Nullable java.lang.Object click);

  @Nullable
  public java.lang.Object getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  public abstract void setWordAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter wordAdapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getWordAdapter() {
    return mWordAdapter;
  }

  public abstract void setWordUnderlineAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter wordUnderlineAdapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getWordUnderlineAdapter() {
    return mWordUnderlineAdapter;
  }

  @NonNull
  public static ActivityCommonDictationPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent set on DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonDictationPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params, and the returned root is
    // not added to it.
    return ViewDataBinding.<ActivityCommonDictationPlayBinding>inflateInternal(inflater, R.layout.activity_common_dictation_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonDictationPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonDictationPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout attributes that need a parent's LayoutParams are not
    // applied.
    return ViewDataBinding.<ActivityCommonDictationPlayBinding>inflateInternal(inflater, R.layout.activity_common_dictation_play, null, false, component);
  }

  public static ActivityCommonDictationPlayBinding bind(@NonNull View view) {
    // The view must be the root of this layout inflated for data binding, so its tag identifies
    // the layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonDictationPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id passed is this binding's own layout.
    return (ActivityCommonDictationPlayBinding)bind(component, view, R.layout.activity_common_dictation_play);
  }
}
