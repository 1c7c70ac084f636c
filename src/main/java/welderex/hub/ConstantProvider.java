/*
 * Provider that returns the same value, fixed at construction, on every get call.
 */
package welderex.hub;

public final class ConstantProvider<T> implements InstanceProvider<T> {
    public final T value;
    public ConstantProvider(T value) {
        this.value = value;
    }

    @Override
    public final T get() {
        return value;
    }
}
