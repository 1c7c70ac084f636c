/*
 * Walks a SortedArrayMap by first stepping through the first arraySize slots of its entries array,
 * then through its overflowEntries map, whose iterator is created lazily on first need. index
 * records the last array slot returned, and nextCalled allows exactly one remove per next. remove
 * either deletes the array entry and steps index back, or hands the removal to the overflow
 * iterator.
 */
package welderex.hub;

import java.util.Iterator;
import java.util.Map;

public final class ArrayMapIterator implements Iterator {
    public Iterator overflowIterator;
    public final SortedArrayMap map;
    public int index;
    public boolean nextCalled;

    public ArrayMapIterator(SortedArrayMap sortedArrayMap) {
        this.map = sortedArrayMap;
        // Starting at -1 means the first next() reads slot 0.
        this.index = -1;
    }

    public final Iterator entryIterator() {
        if (this.overflowIterator == null) {
            this.overflowIterator = this.map.overflowEntries.entrySet().iterator();
        }
        return this.overflowIterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.index + 1 < this.map.arraySize) {
            return true;
        }
        // The isEmpty check avoids creating the overflow iterator when there is nothing left to
        // visit.
        if (!this.map.overflowEntries.isEmpty()) {
            return entryIterator().hasNext();
        }
        return false;
    }

    @Override // java.util.Iterator
    public final Object next() {
        this.nextCalled = true;
        int i = this.index + 1;
        this.index = i;
        if (i < this.map.arraySize) {
            return (SortedArrayMapEntry) this.map.entries[this.index];
        }
        // index keeps growing past arraySize here; beyond that point it only tells that the array
        // phase is over.
        return (Map.Entry) entryIterator().next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (this.nextCalled) {
            this.nextCalled = false;
            SortedArrayMap sortedMap = this.map;
            sortedMap.checkMutable();
            int current = this.index;
            if (current < sortedMap.arraySize) {
                // index drops by one before removeEntryAt, so the following next() reads slot
                // current again rather than current + 1.
                this.index = current - 1;
                sortedMap.removeEntryAt(current);
                return;
            } else {
                entryIterator().remove();
                return;
            }
        }
        throw new IllegalStateException("remove() was called before next()");
    }
}
