/*
 * Groups small static int helpers with a FailableIntPredicate implementation. The predicate's and,
 * negate and or delegate to IntPredicateOps, and test asks IntPredicateOps.matches. test rethrows
 * any throwable unchanged through a generic cast, so checked exceptions pass without a throws
 * clause.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class IntPredicateHelper implements FailableIntPredicate {
    public static final int[] EMPTY_VALUES = {};

    /**
     * Throws NullPointerException when ordinal is 0; otherwise it is a plain equality check.
     */
    public static boolean ordinalEquals(int ordinal, int otherOrdinal) {
        if (ordinal == 0) {
            throw null;
        }
        return ordinal == otherOrdinal;
    }

    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Turns a 1-based value into a 0-based index, so 3 gives 2. A value of 0 throws
     * NullPointerException.
     */
    public static int toIndex(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    /**
     * Returns a zero-filled array of the given size, because copying from the empty EMPTY_VALUES
     * moves no elements. A negative size throws NegativeArraySizeException.
     */
    public static int[] copyValues(int size) {
        int[] values = new int[size];
        System.arraycopy(EMPTY_VALUES, 0, values, 0, EMPTY_VALUES.length);
        return values;
    }

    @Override
    public FailableIntPredicate and(FailableIntPredicate predicate) {
        return IntPredicateOps.and(this, predicate);
    }

    @Override
    public FailableIntPredicate negate() {
        return IntPredicateOps.negate(this);
    }

    @Override
    public FailableIntPredicate or(FailableIntPredicate predicate) {
        return IntPredicateOps.or(this, predicate);
    }

    @Override
    public boolean test(int i) {
        try {
            return IntPredicateOps.matches(i);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
