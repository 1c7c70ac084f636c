/*
 * Gives typed access to layout_dialog_word_book_sort, whose root is a RelativeLayout. It holds
 * four required children: a CardView, a FloatingActionButton, a RecyclerView and a TextView.
 * inflate loads the layout detached, optionally attaches it, and passes the root to bind. bind
 * searches for cv_body, fab_close, recycle_view_edit and tv_title in that order. It throws for the
 * first one missing, and returns the holder only when all four are present.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutDialogWordBookSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvBody;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final RecyclerView recycleViewEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only instances are those bind builds from children it has already found.
   */
  private LayoutDialogWordBookSortBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvBody, @NonNull FloatingActionButton fabClose,
      @NonNull RecyclerView recycleViewEdit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvBody = cvBody;
    this.fabClose = fabClose;
    this.recycleViewEdit = recycleViewEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWordBookSortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes are not resolved until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWordBookSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so layout params apply, then attaches through
    // addView only when asked; this needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_word_book_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWordBookSortBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path, and id names the view; with cv_body and
    // tv_title both absent, only cv_body is reported.
    missingId: {
      id = R.id.cv_body;
      CardView cvBody = ViewBindings.findChildViewById(rootView, id);
      if (cvBody == null) {
        break missingId;
      }

      id = R.id.fab_close;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.recycle_view_edit;
      RecyclerView recycleViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout is unchecked and throws ClassCastException if the layout root
      // has another type.
      return new LayoutDialogWordBookSortBinding((RelativeLayout) rootView, cvBody, fabClose,
          recycleViewEdit, tvTitle);
    }
    // getResourceName gives the full resource name of the missing ID, so the exception identifies
    // the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
