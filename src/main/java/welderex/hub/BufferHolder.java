/*
 * Carries a buffer's timestamp, size, data and source; the constructor throws at once on a null
 * source.
 */
package welderex.hub;

public final class BufferHolder {
    public long timestamp;
    public int width;
    public int height;
    public Object data;
    public Object source;

    public BufferHolder(BufferSource source) {
        source.getClass();
        this.source = source;
    }
}
