/*
 * Abstract description exposing a label, an enabled flag and a length.
 */
package welderex.hub;

public abstract class SourceDescriptor {
    public abstract String getLabel();

    public abstract boolean isEnabled();

    public abstract int getLength();
}
