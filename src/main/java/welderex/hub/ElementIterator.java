/*
 * Index-based iterator over a CompactMap, where subclasses decide through elementAt what each
 * index yields. It takes a snapshot of the map's modCount and fails fast if the map changes other
 * than through its own remove. nextIndex turns negative once iteration ends, and lastIndex holds
 * the index last returned, reset to -1 after a removal.
 */
package welderex.hub;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ElementIterator implements Iterator {
  public final CompactMap map;
  public int modCount;
  public int nextIndex;
  public int lastIndex;

  public ElementIterator(CompactMap map) {
    this.map = map;
    this.modCount = map.modCount;
    this.nextIndex = map.isEmpty() ? -1 : 0;
    this.lastIndex = -1;
  }

  @Override
  public final boolean hasNext() {
    return nextIndex >= 0;
  }

  @Override
  public final Object next() {
    if (map.modCount != modCount) {
      throw new ConcurrentModificationException();
    }
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    Object result = elementAt(lastIndex = nextIndex);
    // Example: with size 3, indexes 0, 1 and 2 are returned, and then nextIndex becomes -1.
    nextIndex = (nextIndex + 1 >= map.size) ? -1 : nextIndex + 1;
    return result;
  }

  @Override
  public final void remove() {
    if (map.modCount != modCount) {
      throw new ConcurrentModificationException();
    }
    boolean canRemove = lastIndex >= 0;
    if (!canRemove) {
      throw new IllegalStateException("no calls to next() since the last call to remove()");
    }
    // expect the modification made by the removal below
    modCount += 32;
    map.remove(map.keyArray()[lastIndex]);
    // Removing after the final element turns -1 into -2, which hasNext still treats as finished.
    nextIndex--;
    lastIndex = -1;
  }

  public abstract Object elementAt(int index);
}
