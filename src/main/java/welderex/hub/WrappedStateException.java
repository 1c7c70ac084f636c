/*
 * IllegalStateException that carries a message and an optional cause; DEFAULT_CODE is fixed at
 * zero.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class WrappedStateException extends IllegalStateException {
    public static final int DEFAULT_CODE;
    static {
        DEFAULT_CODE = 0;
    }
    public WrappedStateException(String message, @Nullable Exception ex) {
        super(message, ex);
    }
}
