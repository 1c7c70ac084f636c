/*
 * Wraps a layout whose FrameLayout root holds one AppCompatTextView and gives typed access to both
 * after inflate or bind. bind throws a NullPointerException naming the id when the text view is
 * absent.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * A view Binding object that can always be used to access the root view.
 */
public final class FreeRecommendWordItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvFreeWord;

  private FreeRecommendWordItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvFreeWord) {
    this.rootView = rootView;
    this.tvFreeWord = tvFreeWord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeRecommendWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params, so the root's layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeRecommendWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that root is the layout itself, which bind needs.
    // Attaching is done by hand afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.free_recommend_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeRecommendWordItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block means a lookup failed. id still holds the id that failed, and the
    // code below uses it for the error message.
    missingId: {
      id = R.id.tv_free_word;
      AppCompatTextView tvFreeWord = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeWord == null) {
        break missingId;
      }

      return new FreeRecommendWordItemBinding((FrameLayout) rootView, tvFreeWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
