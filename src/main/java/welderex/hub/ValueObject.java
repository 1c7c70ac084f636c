/*
 * Has no fields; equals and hashCode each throw NullPointerException through throw null.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class ValueObject {

    @Override
    public boolean equals(@Nullable final Object o) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
