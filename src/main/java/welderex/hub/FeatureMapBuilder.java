/*
 * Builds a flat array of alternating String keys and Feature values. Pair i sits at slots 2i and
 * 2i+1, and size counts pairs. add grows the array by about half whenever the next pair would not
 * fit, starting from 8 slots (4 pairs).
 */
package welderex.hub;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

public final class FeatureMapBuilder {
    public Object[] entries;
    public int size;
    public FeatureHelper helper;

    public FeatureMapBuilder() {
        this.entries = new Object[8];
        this.size = 0;
    }

    // Stores key and value side by side, growing the backing array as needed
    public final void add(String key, Feature value)
    {
        int newSize = this.size + 1;
        // Example: with 8 slots and size 4, newSize is 5 and 10 > 8, so the capacity becomes 8 + 4
        // + 1 = 13.
        if(newSize + newSize > this.entries.length)
        {
            int capacity = this.entries.length;
            // A negative doubled size means the int sum overflowed.
            if(newSize + newSize < 0)
                throw new AssertionError((Object)"cannot store more than MAX_VALUE elements");
            else
            {
                capacity += capacity >> 1;
                int newCapacity = capacity + 1;
                if(newCapacity < newSize + newSize)
                {
                    int required = newSize + newSize - 1;
                    int highestBit = Integer.highestOneBit(required);
                    newCapacity = highestBit + highestBit;
                }

                if(newCapacity < 0)
                {
                    newCapacity = Integer.MAX_VALUE;
                }

                this.entries = Arrays.copyOf(this.entries, newCapacity);
            }
        }
        Object[] array = this.entries;
        int index = this.size;
        int slot = 2 * index;
        array[slot] = key;
        array[slot + 1] = value;
        this.size = index + 1;
    }
}
