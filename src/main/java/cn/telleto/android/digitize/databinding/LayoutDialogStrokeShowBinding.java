/*
 * Gives typed access to the views of layout_dialog_stroke_show. inflate loads the layout and
 * passes its root to bind. bind looks up the seven required children by ID in a fixed order. It
 * either builds the holder or throws, naming the first ID it could not find. The root must be a
 * ConstraintLayout because bind casts it unchecked. After construction the holder only keeps
 * references, and callers reach the views through the public fields and getRoot.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutDialogStrokeShowBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvStrokeContent;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final FloatingActionButton fabLeft;

  @NonNull
  public final FloatingActionButton fabRight;

  @NonNull
  public final LinearLayout llStrokeHeader;

  @NonNull
  public final LinearLayout llWriteSelf;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private LayoutDialogStrokeShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvStrokeContent, @NonNull FloatingActionButton fabClose,
      @NonNull FloatingActionButton fabLeft, @NonNull FloatingActionButton fabRight,
      @NonNull LinearLayout llStrokeHeader, @NonNull LinearLayout llWriteSelf,
      @NonNull FrameLayout webviewContent) {
    this.rootView = rootView;
    this.cvStrokeContent = cvStrokeContent;
    this.fabClose = fabClose;
    this.fabLeft = fabLeft;
    this.fabRight = fabRight;
    this.llStrokeHeader = llStrokeHeader;
    this.llWriteSelf = llWriteSelf;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogStrokeShowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogStrokeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand, so parent still supplies
    // layout params when the caller does not attach; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_dialog_stroke_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogStrokeShowBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break out of the labeled block it holds exactly the
    // ID that was not found.
    int id;
    // Each lookup breaks out on the first null, so later children are never searched; if fab_left
    // and fab_right are both absent, only fab_left is reported.
    missingId: {
      id = R.id.cv_stroke_content;
      CardView cvStrokeContent = ViewBindings.findChildViewById(rootView, id);
      if (cvStrokeContent == null) {
        break missingId;
      }

      id = R.id.fab_close;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.fab_left;
      FloatingActionButton fabLeft = ViewBindings.findChildViewById(rootView, id);
      if (fabLeft == null) {
        break missingId;
      }

      id = R.id.fab_right;
      FloatingActionButton fabRight = ViewBindings.findChildViewById(rootView, id);
      if (fabRight == null) {
        break missingId;
      }

      id = R.id.ll_stroke_header;
      LinearLayout llStrokeHeader = ViewBindings.findChildViewById(rootView, id);
      if (llStrokeHeader == null) {
        break missingId;
      }

      id = R.id.ll_write_self;
      LinearLayout llWriteSelf = ViewBindings.findChildViewById(rootView, id);
      if (llWriteSelf == null) {
        break missingId;
      }

      id = R.id.webview_content;
      FrameLayout webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The cast is unchecked: a root of another type throws ClassCastException here, even after
      // all seven children were found.
      return new LayoutDialogStrokeShowBinding((ConstraintLayout) rootView, cvStrokeContent,
          fabClose, fabLeft, fabRight, llStrokeHeader, llWriteSelf, webviewContent);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message reads
    // like "...:id/fab_close" instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
