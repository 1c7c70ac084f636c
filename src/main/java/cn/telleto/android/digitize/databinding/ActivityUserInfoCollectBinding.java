/*
 * Abstract binding for activity_user_info_collect. It exposes the one view callers reach directly,
 * tvUserRoleSubhint, and four layout variables: three RecyclerView adapters and a vm held as
 * Object. Getters read the protected fields, and the Impl fills in the abstract setters, each of
 * which stores the value, marks it dirty, notifies listeners and requests a rebind.
 * executeBindings then pushes the adapters and item lists into the lists. The static factories
 * inflate or bind R.layout.activity_user_info_collect, using the default component when none is
 * given.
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
 * Binding for activity_user_info_collect. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.UserRoleViewModel; roleAdapter is a
 * welderex.hub.UserInfoChipAdapter; childAdapter is a welderex.hub.UserInfoChipAdapter;
 * gradeAdapter is a welderex.hub.UserInfoChipAdapter.
 */
public abstract class ActivityUserInfoCollectBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the Impl finds for R.id.tv_user_role_subhint;
   * being final, it is never replaced.
   */
  @NonNull
  public final android.widget.TextView tvUserRoleSubhint;

  /**
   * The Impl attaches this adapter to rv_school_stage and fills it with the current value of
   * vm.childStagesLive.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mChildAdapter;

  /**
   * Attached to rv_user_grade and filled with the current value of vm.gradesLive.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mGradeAdapter;

  /**
   * Attached to rv_user_role and filled with vm.userTypes.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mRoleAdapter;

  /**
   * Only an instance of welderex.hub.UserRoleViewModel makes the Impl register LiveData and bind
   * item lists. Null or any other value leaves the lists' items and visibility as they were.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * The Impl passes 2 here, one slot for each of the two LiveData it observes.
   */
  protected ActivityUserInfoCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvUserRoleSubhint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUserRoleSubhint = tvUserRoleSubhint;
  }

  public abstract void setChildAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter childAdapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getChildAdapter() {
    return mChildAdapter;
  }

  public abstract void setGradeAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter gradeAdapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getGradeAdapter() {
    return mGradeAdapter;
  }

  public abstract void setRoleAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter roleAdapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getRoleAdapter() {
    return mRoleAdapter;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still provides layout params for the inflated root view;
    // the tree joins root only when attachToRoot is true.
    return ViewDataBinding.<ActivityUserInfoCollectBinding>inflateInternal(inflater, R.layout.activity_user_info_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the caller has to add the returned root view to a container itself.
    return ViewDataBinding.<ActivityUserInfoCollectBinding>inflateInternal(inflater, R.layout.activity_user_info_collect, null, false, component);
  }

  public static ActivityUserInfoCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated activity_user_info_collect tree.
    return (ActivityUserInfoCollectBinding)bind(component, view, R.layout.activity_user_info_collect);
  }
}
