package welderex.hub;

public class CloseableBase implements Closeable2 {
    @Override
    public final void close() {
    }
}
