/*
 * Binds the activity_offline_download layout. inflate builds the tree under a LinearLayout root,
 * and bind finds four required children: a RecyclerView, a SpinKitView and two RelativeLayouts.
 * The constructor keeps them in final fields. A failed lookup aborts binding with a
 * NullPointerException naming that view's id, so a returned binding never holds a null field.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityOfflineDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutRefreshData;

  @NonNull
  public final SpinKitView loadingProgressBar;

  @NonNull
  public final RelativeLayout rlLoadingProgress;

  @NonNull
  public final RecyclerView rvOfflineDownload;

  /**
   * Reached only from bind, once all four lookups have succeeded.
   */
  private ActivityOfflineDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutRefreshData, @NonNull SpinKitView loadingProgressBar,
      @NonNull RelativeLayout rlLoadingProgress, @NonNull RecyclerView rvOfflineDownload) {
    this.rootView = rootView;
    this.layoutRefreshData = layoutRefreshData;
    this.loadingProgressBar = loadingProgressBar;
    this.rlLoadingProgress = rlLoadingProgress;
    this.rvOfflineDownload = rvOfflineDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps root as the layout's own view instead of parent. When
   * attachToParent is true, root is then added to parent, which must not be null.
   */
  @NonNull
  public static ActivityOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offline_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched in field order, starting with layout_refresh_data. If two are missing,
   * only the first in this order is named. A root that is not a LinearLayout fails at the cast
   * before the constructor.
   */
  @NonNull
  public static ActivityOfflineDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_refresh_data;
      RelativeLayout layoutRefreshData = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefreshData == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      SpinKitView loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.rl_loading_progress;
      RelativeLayout rlLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingProgress == null) {
        break missingId;
      }

      id = R.id.rv_offline_download;
      RecyclerView rvOfflineDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvOfflineDownload == null) {
        break missingId;
      }

      return new ActivityOfflineDownloadBinding((LinearLayout) rootView, layoutRefreshData,
          loadingProgressBar, rlLoadingProgress, rvOfflineDownload);
    }
    // getResourceName resolves the id left by the last attempted lookup, so the message carries
    // the entry name, such as rv_offline_download, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
