/*
 * Gives a Set the usual Set equality and hash. It is equal to any Set of the same size that it
 * fully contains, and its hash is the sum of its element hashes.
 */
package welderex.hub;

import java.util.Iterator;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class SetEqualityBase extends AbstractSetBase implements Set {

    @CheckForNull
    public transient CachedSetView cachedView;

    @Override
    public final boolean equals(@CheckForNull Object object) {
        final boolean flag = true;
        if(object != this)
        {
            boolean result = flag;
            if(object == this)
            {
                result = flag;
            }
            else
            {
                if(object instanceof Set)
                {
                    Set s = (Set)object;
                    // NullPointerException or ClassCastException from size or containsAll counts
                    // as not equal.
                    try
                    {
                        int i = size();
                        int j = s.size();
                        // Sizes are compared first to skip the scan; equal size plus containsAll
                        // means the same elements, since sets hold no duplicates.
                        if(i == j && containsAll(s))
                        {
                            return flag;
                        }
                    }
                    catch(NullPointerException nullpointerexception)
                    {
                        return false;
                    }
                    catch(ClassCastException classcastexception)
                    {
                        return false;
                    }
                }
                result = false;
            }
            return result;
        } else
        {
            return flag;
        }
    }

    // Sum of the element hash codes, null elements counting as 0
    @Override
    public final int hashCode()
    {
        Iterator iterator = iterator();
        int sum = 0;
        while(iterator.hasNext())
        {
            Object obj = iterator.next();
            // Addition ignores order, so equal sets hash alike whatever their iteration order, and
            // overflow wraps.
            sum += obj != null ? obj.hashCode() : 0;
        }
        return sum;
    }
}
