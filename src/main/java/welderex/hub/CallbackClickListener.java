package welderex.hub;

import android.view.View;

// Forwards a click to a callback together with a fixed position.
public final class CallbackClickListener 
    implements View.OnClickListener
{
    public final ClickCallback callback;
    public final int position;

    /**
     * The position is fixed at construction and never follows later moves of the view.
     */
    public CallbackClickListener(ClickCallback callback, int position)
    {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The stored position goes first, then the clicked view.
        callback._internalCallbackOnClick(position, view);
    }

    // Receives the position and the clicked view.
    public interface ClickCallback {
        void _internalCallbackOnClick(int position, View view);
    }

    /** The same callback under the name some binding classes implement. */
    public interface Listener extends ClickCallback {
    }
}
