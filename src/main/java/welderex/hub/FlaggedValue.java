/*
 * Pairs a ValueHolder with a boolean flag, both fixed at construction.
 */
package welderex.hub;

public final class FlaggedValue {
    public final boolean flag;
    public final ValueHolder value;

    public FlaggedValue(ValueHolder valueHolder, boolean z) {
        this.flag = z;
        this.value = valueHolder;
    }
}
