/*
 * Key-set view of a map. contains, isEmpty and size read the map on each call, so the view follows
 * later changes to it.
 */
package welderex.hub;

import java.util.Map;

import javax.annotation.CheckForNull;

public class MapKeySet extends BaseSet {
    public final Map backingMap;

    public MapKeySet(Map map) {
        backingMap = (Map) map;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}
