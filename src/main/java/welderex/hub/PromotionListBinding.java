/*
 * Holds the promotion list screen's root together with its back button, promotion RecyclerView and
 * placeholder image, each found once by id. inflate inflates the layout without attaching it and
 * adds the root to the parent only when attachToParent is true and a parent is given. Both inflate
 * and bind end in the private constructor, which does the lookups.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/** View binding of app_promotion_list (the promotion list screen). */
public final class PromotionListBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ImageView ivToolbarBack;
    @NonNull public final RecyclerView rvPromotion;
    @NonNull public final ImageView ivPlaceholder;

    private PromotionListBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.ivToolbarBack = rootView.findViewById(R.id.iv_toolbar_back);
        // All three views are looked up under this root, so bind needs a view inflated from
        // app_promotion_list.
        this.rvPromotion = rootView.findViewById(R.id.rv_promotion);
        this.ivPlaceholder = rootView.findViewById(R.id.iv_placeholder);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the screen's own root, which the check below then
        // attaches by hand, so getRoot never returns the parent.
        View root = inflater.inflate(R.layout.app_promotion_list, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionListBinding bind(@NonNull View rootView) {
        return new PromotionListBinding(rootView);
    }
}
