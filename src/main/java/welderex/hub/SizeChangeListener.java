/*
 * Callback taking two ints when a size changes.
 */
package welderex.hub;

public interface SizeChangeListener {
    void onSizeChanged(int i, int i2);
}
