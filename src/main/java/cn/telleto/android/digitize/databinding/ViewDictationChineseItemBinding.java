/*
 * Holds direct references to a list-item layout whose LinearLayout root contains two TextViews,
 * one for pinyin and one for the Chinese text. Callers either inflate the layout through an
 * inflate overload or wrap an existing view with bind; both paths end in bind, which resolves the
 * two children by id and stores them in final fields.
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

public final class ViewDictationChineseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDictationChinesePinyin;

  @NonNull
  public final TextView tvDictationChineseText;

  private ViewDictationChineseItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDictationChinesePinyin, @NonNull TextView tvDictationChineseText) {
    this.rootView = rootView;
    this.tvDictationChinesePinyin = tvDictationChinesePinyin;
    this.tvDictationChineseText = tvDictationChineseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDictationChineseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDictationChineseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards, so when attachToParent is true the
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_dictation_chinese_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDictationChineseItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_dictation_chinese_pinyin;
      TextView tvDictationChinesePinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvDictationChinesePinyin == null) {
        break missingId;
      }

      id = R.id.tv_dictation_chinese_text;
      TextView tvDictationChineseText = ViewBindings.findChildViewById(rootView, id);
      if (tvDictationChineseText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ViewDictationChineseItemBinding((LinearLayout) rootView, tvDictationChinesePinyin,
          tvDictationChineseText);
    }
    // Reached only through a break, so id still holds the child id that was not found and is
    // turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
