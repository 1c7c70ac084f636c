/*
 * Binds the home word module layout: three LinearLayout sections for collection, reference info
 * and translate, plus two TextViews for the collection and reference-info counts, all under a
 * LinearLayout root. Inflating builds the tree, and bind resolves all five children by ID before
 * any holder is created, so a returned binding always has every field set. A missing child ends
 * binding with an exception naming its resource.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * {@link ViewBinding} implementation for {@code res/layout/layout_home_word_module.xml}.
 */
public final class LayoutHomeWordModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHomeCollection;

  @NonNull
  public final LinearLayout llHomeReferInfo;

  @NonNull
  public final LinearLayout llHomeTranslate;

  @NonNull
  public final TextView tvHomeCollectCount;

  @NonNull
  public final TextView tvHomeReferInfoCount;

  private LayoutHomeWordModuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHomeCollection, @NonNull LinearLayout llHomeReferInfo,
      @NonNull LinearLayout llHomeTranslate, @NonNull TextView tvHomeCollectCount,
      @NonNull TextView tvHomeReferInfoCount) {
    this.rootView = rootView;
    this.llHomeCollection = llHomeCollection;
    this.llHomeReferInfo = llHomeReferInfo;
    this.llHomeTranslate = llHomeTranslate;
    this.tvHomeCollectCount = tvHomeCollectCount;
    this.tvHomeReferInfoCount = tvHomeReferInfoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWordModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWordModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true it is added with
    // addView instead, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_home_word_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWordModuleBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in a fixed order; the first null breaks out with id still set to that
    // view's ID, and later views are not searched.
    missingId: {
      id = R.id.ll_home_collection;
      LinearLayout llHomeCollection = ViewBindings.findChildViewById(rootView, id);
      if (llHomeCollection == null) {
        break missingId;
      }

      id = R.id.ll_home_referInfo;
      LinearLayout llHomeReferInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHomeReferInfo == null) {
        break missingId;
      }

      id = R.id.ll_home_translate;
      LinearLayout llHomeTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llHomeTranslate == null) {
        break missingId;
      }

      id = R.id.tv_home_collect_count;
      TextView tvHomeCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_home_referInfo_count;
      TextView tvHomeReferInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeReferInfoCount == null) {
        break missingId;
      }

      // Reached only after all five lookups have succeeded; the cast requires the layout's root to
      // be a LinearLayout.
      return new LayoutHomeWordModuleBinding((LinearLayout) rootView, llHomeCollection,
          llHomeReferInfo, llHomeTranslate, tvHomeCollectCount, tvHomeReferInfoCount);
    }
    // For example, if only tv_home_referInfo_count is absent, the first four lookups succeed and
    // the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
