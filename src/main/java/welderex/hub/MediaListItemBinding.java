/*
 * View binding for a media list item layout. inflate builds the layout and passes its root to
 * bind, which finds the required child views by ID and wraps them together with the root. bind
 * checks four IDs in order and throws NullPointerException naming the first one it cannot find.
 * The center view is only checked for presence and is not kept.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.auth.R;

public final class MediaListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public MediaListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView playIcon,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the step below is the only attach;
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(
        cn.telleto.android.digitize.wys_modern_russian.R.layout.module_media_layout_item_media_list,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the missing view for the
    // message below.
    missingId: {
      id = R.id.center;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = cn.telleto.android.digitize.wys_modern_russian.R.id.iv_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = cn.telleto.android.digitize.wys_modern_russian.R.id.tv_sub_title;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = cn.telleto.android.digitize.wys_modern_russian.R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type throws ClassCastException.
      return new MediaListItemBinding((FrameLayout) rootView, playIcon, subtitle, title);
    }
    // The numeric ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
