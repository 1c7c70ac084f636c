package welderex.hub;

import org.apache.commons.lang3.function.FailableObjLongConsumer;

/**
 * <p>
 * Utility methods for {@link FailableObjLongConsumer}.
 * </p>
 */
public final class FailableObjLongConsumers<T, E extends Throwable> {

    public static void consume(final Object input, final long state) throws Throwable {
    }

    /**
     * @return constant no op singleton FailableObjLongConsumer.
     */
    public static <T, E extends Throwable> FailableObjLongConsumer<T, E> nop() {
        return FailableObjLongConsumer.NOP;
    }
}
