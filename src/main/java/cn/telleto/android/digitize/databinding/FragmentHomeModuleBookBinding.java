/*
 * View-binding holder for the book module layout that does not use the data-binding runtime. bind
 * looks up three required children of the given root by id and throws if any one is absent. The
 * inflate overloads inflate R.layout.fragment_home_module_book and hand the result to bind, whose
 * cast means the layout root must be a LinearLayout.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

public final class FragmentHomeModuleBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvMenuShowAll;

  @NonNull
  public final TextView tvUnitName;

  private FragmentHomeModuleBookBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView tvMenuShowAll,
      @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvMenuShowAll = tvMenuShowAll;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeModuleBookBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id that
    // failed. The code after the block turns that id into a resource name for the error. Lookups
    // run in order, so only the first missing view is reported.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_menu_show_all;
      TextView tvMenuShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuShowAll == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new FragmentHomeModuleBookBinding((LinearLayout) rootView, recycleView, tvMenuShowAll,
          tvUnitName);
    }
    // Reached only through a break. getResourceName yields the full name of the missing id, for
    // example package:id/tv_unit_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeModuleBookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the returned view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeModuleBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand keeps the inflated root
    // as the value passed to bind. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home_module_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
