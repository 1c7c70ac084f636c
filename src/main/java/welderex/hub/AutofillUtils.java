/*
 * Marks one view as important for autofill so autofill services take it into account.
 */
package welderex.hub;

import android.view.View;

public final class AutofillUtils {

    // 1 = View.IMPORTANT_FOR_AUTOFILL_YES
    public static void markImportantForAutofill(View view) {
        view.setImportantForAutofill(1);
    }
}
