/*
 * Singleton two-argument consumer that hands a string to ee4.b and rethrows any failure unchanged,
 * checked exceptions included.
 */
package welderex.hub;

public final class ThrowingBiConsumer implements de4 {
    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    @Override
    public final void a(Object textArg, Object targetArg) {
        try {
            String str = (String) textArg;
            ee4 target = (ee4) targetArg;
            v92.a companion = v92.e;
            target.b(str);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable escapes as is; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
