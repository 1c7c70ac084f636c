/*
 * Factory for ManagerRetriever that builds a new AppRequestManager on every create call, passing
 * all four arguments through unchanged.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ManagerFactory implements ManagerRetriever.Factory {
  @NonNull
  @Override
  public ImageRequestManager create(
      @NonNull com.bumptech.glide.a glide,
      @NonNull RequestLifecycle lifecycle,
      @NonNull ManagerTreeNode treeNode,
      @NonNull Context context) {
    return new AppRequestManager(glide, lifecycle, treeNode, context);
  }
}
