/*
 * Binds one hot word list item: three TextViews for the word, its pinyin and its rank, inside a
 * RelativeLayout root. inflate produces the item view, and bind resolves the three IDs in order,
 * failing on the first missing one; the holder is then ready for a caller to fill in the texts.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * {@link ViewBinding} implementation for {@code res/layout/layout_hot_word_item.xml}.
 */
public final class LayoutHotWordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvWordKey;

  @NonNull
  public final TextView tvWordPinyin;

  @NonNull
  public final TextView tvWordRank;

  private LayoutHotWordItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvWordKey,
      @NonNull TextView tvWordPinyin, @NonNull TextView tvWordRank) {
    this.rootView = rootView;
    this.tvWordKey = tvWordKey;
    this.tvWordPinyin = tvWordPinyin;
    this.tvWordRank = tvWordRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView below, so a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_hot_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotWordItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, which is what the error message below reads
    // after a break.
    missingId: {
      id = R.id.tv_word_key;
      TextView tvWordKey = ViewBindings.findChildViewById(rootView, id);
      if (tvWordKey == null) {
        break missingId;
      }

      id = R.id.tv_word_pinyin;
      TextView tvWordPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvWordPinyin == null) {
        break missingId;
      }

      id = R.id.tv_word_rank;
      TextView tvWordRank = ViewBindings.findChildViewById(rootView, id);
      if (tvWordRank == null) {
        break missingId;
      }

      // The cast is unchecked: the item's root must be a RelativeLayout.
      return new LayoutHotWordItemBinding((RelativeLayout) rootView, tvWordKey, tvWordPinyin,
          tvWordRank);
    }
    // Produces a message such as Missing required view with ID: followed by the package, type and
    // entry of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
