/*
 * Iterates the backing map of a MultimapMapView, turning each key and its list into an EntryView
 * over a keyed list view owned by the ListBackedMultimap in the view's context. remove deletes the
 * last returned entry from the map and clears its collection. lastCollection records whether next
 * has run since the last remove.
 */
package welderex.hub;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public final class MapEntryIterator implements Iterator
{
    public final MultimapMapView multimap;
    public final Iterator entryIterator;

    @CheckForNull
    public Collection lastCollection;

    public MapEntryIterator(MultimapMapView param)
    {
        super();

        multimap = param;
        entryIterator = param.map.entrySet().iterator();
    }

    @Override
    public final boolean hasNext()
    {
        return entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        final Map.Entry<Object, Collection<Object>> entry = (Map.Entry<Object, Collection<Object>>)entryIterator.next();
        // Kept for remove. Values that are not Lists fail at the List cast below.
        lastCollection = entry.getValue();
        Object key = entry.getKey();
        ListBackedMultimap owner = (ListBackedMultimap) multimap.context;
        List list = (List) entry.getValue();
        // Lists that implement RandomAccess get the RandomAccessKeyedListView variant.
        KeyedListView view = list instanceof RandomAccess
                ? new RandomAccessKeyedListView(owner, key, list, null)
                : new KeyedListView(owner, key, list, null);
        return new EntryView(key, view);
    }

    @Override
    public final void remove() {
        final boolean flag;
        if(lastCollection != null)
        {
            flag = true;
        }
        else
        {
            flag = false;
        }

        // lastCollection is null before the first next and after each remove, so calling remove
        // twice in a row throws.
        if(!flag)
        {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        else
        {
            entryIterator.remove();
            lastCollection.size();
            lastCollection.clear();
            lastCollection = null;
            return;
        }
    }
}
