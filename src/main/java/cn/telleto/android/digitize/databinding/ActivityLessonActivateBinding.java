/*
 * View binding for activity_lesson_activate that looks up nine required child views by id and
 * keeps them in final fields. The toolbar include is wrapped in its own LayoutToolbarBinding
 * rather than kept as a plain view. inflate builds the view tree and passes it to bind, which
 * checks each id in a fixed order and stops at the first one it cannot find. It then throws a
 * NullPointerException naming that id's resource. Unlike the data-binding classes in this package
 * it has no variables or dirty flags, so its fields never change after construction.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * View binding for activity_lesson_activate.
 */
public final class ActivityLessonActivateBinding implements ViewBinding {
  /**
   * The view handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final android.widget.LinearLayout btnConfirm;

  @NonNull
  public final android.widget.EditText etText;

  /**
   * Built from the view found under include_toolbar, so callers reach the toolbar's children
   * through this binding.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBinding includeToolbar;

  @NonNull
  public final android.widget.ImageView ivBtnLogo;

  @NonNull
  public final android.widget.ImageView ivScan;

  @NonNull
  public final android.widget.LinearLayout llBuy;

  @NonNull
  public final android.widget.LinearLayout llInputContainer;

  @NonNull
  public final android.widget.TextView tvConfirmText;

  @NonNull
  public final android.widget.TextView tvScanHint;

  /**
   * Private so that bind, which has already checked every view, is the only way to create an
   * instance.
   */
  private ActivityLessonActivateBinding(@NonNull android.view.View rootView, @NonNull android.widget.LinearLayout btnConfirm, @NonNull android.widget.EditText etText, @NonNull cn.telleto.android.digitize.databinding.LayoutToolbarBinding includeToolbar, @NonNull android.widget.ImageView ivBtnLogo, @NonNull android.widget.ImageView ivScan, @NonNull android.widget.LinearLayout llBuy, @NonNull android.widget.LinearLayout llInputContainer, @NonNull android.widget.TextView tvConfirmText, @NonNull android.widget.TextView tvScanHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etText = etText;
    this.includeToolbar = includeToolbar;
    this.ivBtnLogo = ivBtnLogo;
    this.ivScan = ivScan;
    this.llBuy = llBuy;
    this.llInputContainer = llInputContainer;
    this.tvConfirmText = tvConfirmText;
    this.tvScanHint = tvScanHint;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout's own root and not the
    // parent. That keeps bind searching the right tree; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_lesson_activate, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonActivateBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the failure path can name the missing view.
    int id;
    // A null lookup breaks out of this labelled block; only a run where every view is found
    // reaches the return inside it.
    missingId: {
      id = R.id.btn_confirm;
      android.widget.LinearLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_text;
      android.widget.EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include is first found as a plain View, so a missing include fails here before
      // LayoutToolbarBinding.bind is called.
      View includeToolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar_ == null) {
        break missingId;
      }
      cn.telleto.android.digitize.databinding.LayoutToolbarBinding includeToolbar = cn.telleto.android.digitize.databinding.LayoutToolbarBinding.bind(includeToolbar_);

      id = R.id.iv_btn_logo;
      android.widget.ImageView ivBtnLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLogo == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      android.widget.ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      android.widget.LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_input_container;
      android.widget.LinearLayout llInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm_text;
      android.widget.TextView tvConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmText == null) {
        break missingId;
      }

      id = R.id.tv_scan_hint;
      android.widget.TextView tvScanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScanHint == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityLessonActivateBinding((android.view.View) rootView, btnConfirm, etText, includeToolbar, ivBtnLogo, ivScan, llBuy, llInputContainer, tvConfirmText, tvScanHint);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // tv_scan_hint gives a name ending in id/tv_scan_hint.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; ids after it in the order above are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
