/*
 * Holds typed references to the views of layout_bottom_activite, whose root LinearLayout also
 * serves as llActivite. Both inflate methods build the tree and pass it to bind. bind looks up
 * each required child by id and returns a binding only if all of them are found.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

public final class LayoutBottomActiviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTabOne;

  @NonNull
  public final LinearLayout llActivite;

  @NonNull
  public final LinearLayout llTryActive;

  @NonNull
  public final LinearLayout llTryPlay;

  @NonNull
  public final TextView tvPrice;

  private LayoutBottomActiviteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTabOne,
      @NonNull LinearLayout llActivite, @NonNull LinearLayout llTryActive,
      @NonNull LinearLayout llTryPlay, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgTabOne = imgTabOne;
    this.llActivite = llActivite;
    this.llTryActive = llTryActive;
    this.llTryPlay = llTryPlay;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomActiviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomActiviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added manually, so with attachToParent true a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_bottom_activite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomActiviteBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.img_tab_one;
      ImageView imgTabOne = ViewBindings.findChildViewById(rootView, id);
      if (imgTabOne == null) {
        break missingId;
      }

      // llActivite is the root view itself rather than a child, so it needs no lookup and cannot
      // be missing.
      LinearLayout llActivite = (LinearLayout) rootView;

      id = R.id.ll_try_active;
      // The lookups run one after another. The first miss breaks out, and the views after it are
      // never searched.
      LinearLayout llTryActive = ViewBindings.findChildViewById(rootView, id);
      if (llTryActive == null) {
        break missingId;
      }

      id = R.id.ll_try_play;
      LinearLayout llTryPlay = ViewBindings.findChildViewById(rootView, id);
      if (llTryPlay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView and llActivite are passed as the same object.
      return new LayoutBottomActiviteBinding((LinearLayout) rootView, imgTabOne, llActivite,
          llTryActive, llTryPlay, tvPrice);
    }
    // For example, if ll_try_play is absent, id still holds R.id.ll_try_play and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
