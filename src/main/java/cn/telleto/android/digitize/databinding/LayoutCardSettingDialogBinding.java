/*
 * Abstract data-binding base for the card settings dialog. It holds the mode toggle group with its
 * two buttons, five switches, a finish label and a bindable ExamSettingInfo. Concrete subclasses
 * implement setInfo, while the static inflate and bind methods create or attach to the
 * layout_card_setting_dialog tree through ViewDataBinding. The non-deprecated overloads pass
 * DataBindingUtil's default component and delegate to the deprecated ones, which take an explicit
 * component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.pojo.ExamSettingInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class LayoutCardSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButtonToggleGroup btnGroupMode;

  @NonNull
  public final MaterialButton btnModeDef;

  @NonNull
  public final MaterialButton btnModeWord;

  @NonNull
  public final SwitchCompat switchExamAutosound;

  @NonNull
  public final SwitchCompat switchExamNight;

  @NonNull
  public final SwitchCompat switchExamRetry;

  @NonNull
  public final SwitchCompat switchExamWrongdetail;

  @NonNull
  public final SwitchCompat switchExamWrongset;

  @NonNull
  public final TextView tvExamSettingFinish;

  @Bindable
  protected ExamSettingInfo mInfo;

  public LayoutCardSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButtonToggleGroup btnGroupMode, MaterialButton btnModeDef, MaterialButton btnModeWord,
      SwitchCompat switchExamAutosound, SwitchCompat switchExamNight, SwitchCompat switchExamRetry,
      SwitchCompat switchExamWrongdetail, SwitchCompat switchExamWrongset,
      TextView tvExamSettingFinish) {
    // The super constructor receives the local field count used for observable-field tracking. The
    // views arrive already located and are stored exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGroupMode = btnGroupMode;
    this.btnModeDef = btnModeDef;
    this.btnModeWord = btnModeWord;
    this.switchExamAutosound = switchExamAutosound;
    this.switchExamNight = switchExamNight;
    this.switchExamRetry = switchExamRetry;
    this.switchExamWrongdetail = switchExamWrongdetail;
    this.switchExamWrongset = switchExamWrongset;
    this.tvExamSettingFinish = tvExamSettingFinish;
  }

  public abstract void setInfo(@Nullable ExamSettingInfo info);

  @Nullable
  public ExamSettingInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static LayoutCardSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCardSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCardSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it. With attachToRoot true,
    // the tree is added to root.
    return ViewDataBinding.<LayoutCardSettingDialogBinding>inflateInternal(inflater, R.layout.layout_card_setting_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCardSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<LayoutCardSettingDialogBinding>inflateInternal(inflater, R.layout.layout_card_setting_dialog, null, false, component);
  }

  public static LayoutCardSettingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardSettingDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind returns a general ViewDataBinding for the given layout id, so
    // the result is cast to this type.
    return (LayoutCardSettingDialogBinding)bind(component, view, R.layout.layout_card_setting_dialog);
  }
}
