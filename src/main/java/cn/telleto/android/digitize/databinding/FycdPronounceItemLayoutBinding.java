/*
 * Gives typed access to a LinearLayout root holding an AudioImageView and a TextView. inflate
 * builds it from the layout resource, and bind looks up both views by id, in that order, and
 * rejects the layout if either one is missing.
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

import cn.telleto.android.digitize.widgets.AudioImageView;
import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * A view Binding object that can always be used to access the root view.
 */
public final class FycdPronounceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioImageView playSound;

  @NonNull
  public final TextView symbol;

  private FycdPronounceItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AudioImageView playSound, @NonNull TextView symbol) {
    this.rootView = rootView;
    this.playSound = playSound;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FycdPronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FycdPronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fycd_pronounce_item_layout, parent, false);
    // parent is used only here, so a null parent is accepted whenever attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FycdPronounceItemLayoutBinding bind(@NonNull View rootView) {
    // Lookups run play_sound first, then symbol. If both are absent, the error names only
    // play_sound, because the block is left at the first miss.
    int id;
    missingId: {
      id = R.id.play_sound;
      AudioImageView playSound = ViewBindings.findChildViewById(rootView, id);
      if (playSound == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FycdPronounceItemLayoutBinding((LinearLayout) rootView, playSound, symbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
