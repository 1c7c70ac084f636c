/*
 * Holds one promotion-list row's root together with its date text and banner image, each found
 * once by id, so an adapter can reach them without repeated lookups. inflate always inflates
 * without attaching, adds the row to the parent only when asked and a parent is given, and then
 * wraps the row through bind.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/** View binding of app_promotion_item (one row of the promotion list: date header and banner). */
public final class PromotionItemBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView tvPromotionTime;
    @NonNull public final ImageView ivPromotionBanner;

    private PromotionItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Both ids are searched in the row's own view tree, so bind expects a view inflated from
        // app_promotion_item.
        this.tvPromotionTime = rootView.findViewById(R.id.tv_promotion_time);
        this.ivPromotionBanner = rootView.findViewById(R.id.iv_promotion_banner);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the row itself rather than the parent,
        // while the parent still supplies layout params; so bind always receives the row.
        View root = inflater.inflate(R.layout.app_promotion_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionItemBinding bind(@NonNull View rootView) {
        return new PromotionItemBinding(rootView);
    }
}
