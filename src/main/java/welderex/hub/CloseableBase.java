/*
 * QQShareListener base whose close() is a final no-op.
 */
package welderex.hub;

public class CloseableBase implements QQShareListener {
    @Override
    public final void close() {
    }
}
