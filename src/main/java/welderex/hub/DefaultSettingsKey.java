/*
 * Options singleton with no state: any two instances are equal and share one constant hash code.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public final class DefaultSettingsKey implements ServiceApi.Options {
    @NonNull
    public static final DefaultSettingsKey INSTANCE = new DefaultSettingsKey();

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultSettingsKey)) {
            return false;
        }
        // Each check compares null with null, so this holds for every pair of instances.
        return EqualityUtils.equal(null, null) && EqualityUtils.equal(null, null) && EqualityUtils.equal(null, null)
                && EqualityUtils.equal(null, null) && EqualityUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
