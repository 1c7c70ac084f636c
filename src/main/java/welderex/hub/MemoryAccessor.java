/*
 * Abstract base around a sun.misc.Unsafe instance. It declares reads of boolean, float and double
 * and writes of boolean, byte, float and double at an offset within a target object, in plain and
 * volatile forms, and subclasses supply the bodies.
 */
package welderex.hub;

import sun.misc.Unsafe;

public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * Readers take the offset before the target, while writers take the target first, so argument
     * order differs between gets and puts.
     */
    public abstract boolean getBoolean(long offset, Object target);
    public abstract void putBoolean(Object target, long offset, boolean value);
    public abstract double getDoubleVolatile(long offset, Object target);
    public abstract float getFloatVolatile(long offset, Object target);
    public abstract void putBooleanVolatile(Object target, long offset, boolean value);
    public abstract void putByteVolatile(Object target, long offset, byte value);
    public abstract void putDoubleVolatile(Object target, long offset, double value);
    public abstract void putFloatVolatile(Object target, long offset, float value);
    public abstract boolean getBooleanVolatile(long offset, Object target);

    public abstract float getFloat(long offset, Object target);
    public abstract void putByte(Object target, long offset, byte value);
    public abstract void putDouble(Object target, long offset, double value);
    public abstract void putFloat(Object target, long offset, float value);
    public abstract double getDouble(long offset, Object target);
}
