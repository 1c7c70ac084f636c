/*
 * Immutable list over an array whose elements sit in alternate slots; length counts elements, not
 * slots.
 */
package welderex.hub;

import java.util.Objects;

public final class SubArrayList extends ImmutableListBase {
    public final transient Object[] array;
    public final transient int offset;
    public final transient int length;

    public SubArrayList(Object[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        // Indexes outside 0 to length - 1 throw here. Example: with offset 1, index 2 reads slot 2
        // + 2 + 1 = 5.
        Checks.checkElementIndex(index, length);
        // elements sit in every second slot, starting at offset
        Object res = array[index + index + offset];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(res);
        return res;
    }

    @Override
    public int size() {
        return length;
    }

}
