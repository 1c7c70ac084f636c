/*
 * Holds the single MaterialButton of layout_button_add_book alongside its LinearLayout root. bind
 * fills both in after either inflate method creates the tree.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutButtonAddBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBookLinearAdd;

  private LayoutButtonAddBookBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBookLinearAdd) {
    this.rootView = rootView;
    this.btnBookLinearAdd = btnBookLinearAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonAddBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated on its own and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonAddBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added by hand, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_button_add_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonAddBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_book_linear_add;
      MaterialButton btnBookLinearAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnBookLinearAdd == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new LayoutButtonAddBookBinding((LinearLayout) rootView, btnBookLinearAdd);
    }
    // Reached only when btn_book_linear_add is absent. The exception message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
