package welderex.hub;

public final class BooleanConsumer implements ClientCall {
    public static final BooleanConsumer INSTANCE = new BooleanConsumer();

    @Override // welderex.hub.ClientCall
    public final void accept(Object input, Object output) {
        try {
            // A non-Boolean input or a non-ResultSink output throws ClassCastException, which is
            // rethrown unchanged.
            Boolean value = (Boolean) input;
            ResultSink sink = (ResultSink) output;
            BooleanQueryClient.Key key = BooleanQueryClient.KEY;
            sink.setResult(value);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
