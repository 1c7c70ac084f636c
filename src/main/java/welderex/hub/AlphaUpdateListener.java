package welderex.hub;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

/**
 * Follows a fade animation: a view faded out completely leaves the layout, and a view that becomes
 * visible again takes its place back.
 */
public class AlphaUpdateListener implements ViewPropertyAnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(View view) {
        view.setVisibility(view.getAlpha() == 0f ? View.GONE : View.VISIBLE);
    }
}
