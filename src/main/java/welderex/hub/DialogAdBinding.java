/*
 * Gives typed access to the ad pop-up's root and its three child views: the cover image and two
 * close buttons. bind looks each view up once by id, and inflate builds the layout and then calls
 * bind.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/** View binding of dialog_ad (the operation ad pop-up). */
public final class DialogAdBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ImageView dialogIvAdCover;
    @NonNull public final CloseIconView dialogBottomClose;
    @NonNull public final CloseIconView dialogRightClose;

    private DialogAdBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.dialogIvAdCover = rootView.findViewById(R.id.dialog_iv_ad_cover);
        this.dialogBottomClose = rootView.findViewById(R.id.dialog_bottom_close);
        this.dialogRightClose = rootView.findViewById(R.id.dialog_right_close);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent without attaching, so it gets the parent's
        // layout params. It is then added by hand, and only when attachToParent is true and a
        // parent exists.
        View root = inflater.inflate(R.layout.dialog_ad, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdBinding bind(@NonNull View rootView) {
        return new DialogAdBinding(rootView);
    }
}
