/*
 * Offers typed inflate and bind entry points for layout_scene_img_def. Calls that omit the
 * component get DataBindingUtil.getDefaultComponent() and go on to the deprecated overloads. There
 * ViewDataBinding.inflateInternal or bind does the work with R.layout.layout_scene_img_def, and
 * the result is returned as this type.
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
 * Binding for layout_scene_img_def.
 */
public abstract class LayoutSceneImgDefBinding extends ViewDataBinding {
  /**
   * The count passed up is the number of observable slots; the subclass passes 0.
   */
  protected LayoutSceneImgDefBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false keeps it detached and takes only
    // layout params from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSceneImgDefBinding>inflateInternal(inflater, R.layout.layout_scene_img_def, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSceneImgDefBinding>inflateInternal(inflater, R.layout.layout_scene_img_def, null, false, component);
  }

  public static LayoutSceneImgDefBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSceneImgDefBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows whatever binding the helper returns for this layout id.
    return (LayoutSceneImgDefBinding)bind(component, view, R.layout.layout_scene_img_def);
  }
}
