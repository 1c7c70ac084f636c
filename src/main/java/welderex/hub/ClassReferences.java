package welderex.hub;

import kotlin.reflect.KCallable;

/**
 * Reflected forms of callable references. Without kotlin-reflect a reference stands for itself,
 * as kotlin's own ReflectionFactory does.
 */
public final class ClassReferences {
    private ClassReferences() {
    }

    public static KCallable property1(KCallable callable) {
        return callable;
    }
}
