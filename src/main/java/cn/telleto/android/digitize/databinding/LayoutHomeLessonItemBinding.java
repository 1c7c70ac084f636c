/*
 * Holds direct references to the thirteen child views of the lesson item layout, all looked up
 * once when the binding is built. inflate creates the view tree and passes its root to bind. bind
 * checks each id in a fixed order, then either builds the binding with every reference non-null or
 * throws naming the first id it could not find. No data is pushed into the views here; callers
 * write to the public fields themselves.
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
 * View binding for layout_home_lesson_item.
 */
public final class LayoutHomeLessonItemBinding implements ViewBinding {
  /**
   * This is the root of the inflated or bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final android.view.View rootView;

  /**
   * contentLesson and llTopCategory are typed as plain View, so only View methods are available on
   * them through this binding.
   */
  @NonNull
  public final android.view.View contentLesson;

  @NonNull
  public final android.widget.ImageView ivAllCountArrow;

  @NonNull
  public final android.widget.ImageView ivLessonBanner;

  @NonNull
  public final android.view.View llTopCategory;

  @NonNull
  public final android.widget.CheckBox rbDeleteEdit;

  @NonNull
  public final android.widget.TextView tvAllCount;

  @NonNull
  public final android.widget.TextView tvCategoryTitle;

  @NonNull
  public final android.widget.TextView tvLessonPay;

  @NonNull
  public final android.widget.TextView tvLessonPayStatus;

  @NonNull
  public final android.widget.TextView tvLessonPrice;

  @NonNull
  public final android.widget.TextView tvLessonPriceDiscount;

  @NonNull
  public final android.widget.TextView tvLessonSubTitle;

  @NonNull
  public final android.widget.TextView tvLessonTitle;

  /**
   * The constructor is private, so instances come only from bind, after every argument has passed
   * its null check.
   */
  private LayoutHomeLessonItemBinding(@NonNull android.view.View rootView, @NonNull android.view.View contentLesson, @NonNull android.widget.ImageView ivAllCountArrow, @NonNull android.widget.ImageView ivLessonBanner, @NonNull android.view.View llTopCategory, @NonNull android.widget.CheckBox rbDeleteEdit, @NonNull android.widget.TextView tvAllCount, @NonNull android.widget.TextView tvCategoryTitle, @NonNull android.widget.TextView tvLessonPay, @NonNull android.widget.TextView tvLessonPayStatus, @NonNull android.widget.TextView tvLessonPrice, @NonNull android.widget.TextView tvLessonPriceDiscount, @NonNull android.widget.TextView tvLessonSubTitle, @NonNull android.widget.TextView tvLessonTitle) {
    this.rootView = rootView;
    this.contentLesson = contentLesson;
    this.ivAllCountArrow = ivAllCountArrow;
    this.ivLessonBanner = ivLessonBanner;
    this.llTopCategory = llTopCategory;
    this.rbDeleteEdit = rbDeleteEdit;
    this.tvAllCount = tvAllCount;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvLessonPay = tvLessonPay;
    this.tvLessonPayStatus = tvLessonPayStatus;
    this.tvLessonPrice = tvLessonPrice;
    this.tvLessonPriceDiscount = tvLessonPriceDiscount;
    this.tvLessonSubTitle = tvLessonSubTitle;
    this.tvLessonTitle = tvLessonTitle;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeLessonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, while a
    // non-null parent still supplies layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_home_lesson_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeLessonItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Reaching the end of
    // the block means all thirteen views were found.
    missingId: {
      // Lookups run in this order, so when several views are absent only the earliest one in the
      // sequence is reported.
      id = R.id.content_lesson;
      android.view.View contentLesson = ViewBindings.findChildViewById(rootView, id);
      if (contentLesson == null) {
        break missingId;
      }

      id = R.id.iv_all_count_arrow;
      android.widget.ImageView ivAllCountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCountArrow == null) {
        break missingId;
      }

      id = R.id.iv_lesson_banner;
      android.widget.ImageView ivLessonBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLessonBanner == null) {
        break missingId;
      }

      id = R.id.ll_top_category;
      android.view.View llTopCategory = ViewBindings.findChildViewById(rootView, id);
      if (llTopCategory == null) {
        break missingId;
      }

      id = R.id.rb_delete_edit;
      android.widget.CheckBox rbDeleteEdit = ViewBindings.findChildViewById(rootView, id);
      if (rbDeleteEdit == null) {
        break missingId;
      }

      id = R.id.tv_all_count;
      android.widget.TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      android.widget.TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_lesson_pay;
      android.widget.TextView tvLessonPay = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonPay == null) {
        break missingId;
      }

      id = R.id.tv_lesson_pay_status;
      android.widget.TextView tvLessonPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_lesson_price;
      android.widget.TextView tvLessonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonPrice == null) {
        break missingId;
      }

      id = R.id.tv_lesson_price_discount;
      android.widget.TextView tvLessonPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_lesson_sub_title;
      android.widget.TextView tvLessonSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_lesson_title;
      android.widget.TextView tvLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTitle == null) {
        break missingId;
      }

      // Every argument has been checked for null, which keeps the @NonNull fields honest.
      return new LayoutHomeLessonItemBinding((android.view.View) rootView, contentLesson, ivAllCountArrow, ivLessonBanner, llTopCategory, rbDeleteEdit, tvAllCount, tvCategoryTitle, tvLessonPay, tvLessonPayStatus, tvLessonPrice, tvLessonPriceDiscount, tvLessonSubTitle, tvLessonTitle);
    }
    // Turns the numeric id into its resource name. For example, if iv_lesson_banner is absent, id
    // holds R.id.iv_lesson_banner and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
