package welderex.hub;

import android.widget.TextView;

/**
 * Binding adapter for texts the layouts take from string resources.
 */
public final class HubBindAdapter {
    private HubBindAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
