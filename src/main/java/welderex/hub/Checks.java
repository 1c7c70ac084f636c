package welderex.hub;

/**
 * Argument checks of the collection copies.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws NullPointerException naming the parameter when {@code value} is null (Kotlin's parameter check). */
    public static void notNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Returns {@code index} when 0 <= index < size, else throws IndexOutOfBoundsException. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }
}
