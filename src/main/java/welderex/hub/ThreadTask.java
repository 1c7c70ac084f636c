/*
 * Runnable with two actions chosen by kind. Kind 0 passes the target AutoCloser to its static a
 * method. Any other kind hides the keyboard for the input panel fragment's input view, then calls
 * showPanel(false, false).
 */
package welderex.hub;

import androidx.room.AutoCloser;

import com.welderex.framework.api.WelderexAppKeyboardApi;
import com.welderex.framework.ui.fragment.AppInputPanelFragment;

import kotlin.reflect.KProperty;

public final class ThreadTask implements Runnable {
    public final int kind;
    public final Object target;

    public ThreadTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AutoCloser.a((AutoCloser) obj);
                return;
            default:
                // The target must be an AppInputPanelFragment for every kind other than 0,
                // otherwise the cast throws.
                AppInputPanelFragment appInputPanelFragment = (AppInputPanelFragment) obj;
                KProperty<Object>[] kPropertyArr = AppInputPanelFragment.delegatedProperties;
                RuntimeChecks.checkNotNull(appInputPanelFragment, "");
                WelderexAppKeyboardApi.Companion.hideKeyboard(appInputPanelFragment.inputView);
                appInputPanelFragment.showPanel(false, false);
                return;
        }
    }
}
