/*
 * Shows either a preset dialog or a blank AlertDialog built on first use, and forwards cancel
 * events to an optional listener.
 */
package welderex.hub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CancelableDialogFragment extends DialogFragment {

    /**
     * Built at most once by onCreateDialog and reused on later calls while dialog stays null.
     */
    @Nullable
    public AlertDialog alertDialog;
    /**
     * When non-null, onCreateDialog returns this as is and skips the AlertDialog path.
     */
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener = null;

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Reached only when no preset dialog exists; showsDialog is switched off before the
            // fallback AlertDialog is returned.
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity activity = getActivity();
                // Throws when the fragment has no activity, because the builder needs a context.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }
            return this.alertDialog;
        }
        return dialog;
    }

    @Override
    public final void show(@NonNull FragmentManager fragmentManager, @Nullable String str) {
        super.show(fragmentManager, str);
    }
}
