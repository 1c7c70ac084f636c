/*
 * Wraps a copy of a list together with a size and a flag that is always false.
 */
package welderex.hub;

import java.util.ArrayList;

public final class ListWrapper {
    public final ArrayList items;
    public final boolean flag;
    public final int size;

    public ListWrapper(int size, ArrayList list) {
        // Copying detaches the wrapper from later changes to the caller's list.
        items = new ArrayList<>(list);
        this.size = size;
        flag = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ListWrapper)) {
            return false;
        }
        ListWrapper that = (ListWrapper) other;
        // size plays no part, so wrappers with equal items but sizes 2 and 5 are equal.
        return items.equals(that.items) && flag == that.flag;
    }

    @Override
    public final int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(flag).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + items + " }";
    }
}
