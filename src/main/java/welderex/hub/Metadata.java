/*
 * Immutable map from class to value, copied from a Builder, so later edits to the builder do not
 * reach it.
 */
package welderex.hub;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Metadata {
    public final Map<Class<?>, Object> values;

    public static final class Builder {
        public final HashMap entries = new HashMap();
    }

    public Metadata(Builder builder) {
        this.values = Collections.unmodifiableMap(new HashMap(builder.entries));
    }
}
