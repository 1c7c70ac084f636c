package welderex.hub;

import java.util.AbstractMap;

/**
 * A map kept in arrays, iterated by index (ElementIterator); modCount changes on every structural change.
 */
public abstract class CompactMap extends AbstractMap {
    public int modCount;
    public int size;

    /** The keys, by entry index. */
    public abstract Object[] keyArray();
}
