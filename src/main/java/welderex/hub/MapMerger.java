package welderex.hub;

import java.util.AbstractMap;

public final class MapMerger {

  /**
   * Merges the entries of {@code source} into {@code target}, first taking a mutable copy of
   * {@code target} if it is not mutable, and returns the resulting map.
   */
  public static final LinkedMapCopy mergeInto(Object target, Object source) {
    // Both arguments must be LinkedMapCopy instances, or the casts throw ClassCastException.
    LinkedMapCopy t = (LinkedMapCopy) target;
    AbstractMap m = (LinkedMapCopy) source;
    // An empty source returns target as it was, even if it is not mutable.
    if (!m.isEmpty()) {
      // A non-mutable target is swapped for its mutableCopy before any entries are written.
      if (!t.mutable) {
        t = t.mutableCopy();
      }
      t.ensureMutable();
      if (!m.isEmpty()) {
        t.putAll(m);
      }
    }
    return t;
  }
}
