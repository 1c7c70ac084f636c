package welderex.hub;

import android.view.View;

/**
 * Binding adapter for the layouts' visibility expressions: true shows the view, false removes it
 * from the layout.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
