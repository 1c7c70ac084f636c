/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, and array
 * conversion either copies a range of a backing array or lets subclasses fill an array through
 * copyIntoArray.
 */
package welderex.hub;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;

import javax.annotation.CheckForNull;

public abstract class ImmutableCollectionBase<E> extends AbstractCollection<E> implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @CheckForNull
    public abstract Object[] internalArray();

    public abstract int internalLength();

    public abstract int internalOffset();

    @Override
    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean remove(@CheckForNull Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator<E> spliterator() {
        return java.util.Spliterators.spliterator(this, Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED);
    }

    @Override
    public final Object[] toArray() {
        // A zero-length seed makes the generic path allocate an exactly sized array; an empty
        // collection returns the shared EMPTY_ARRAY itself.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final <T> T[] toArray(T[] tArr) {
        tArr.getClass();
        int size = size();
        int length = tArr.length;
        if (length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                // Copies from index internalOffset() up to index internalLength() into an array of
                // the caller's runtime type, and skips copyIntoArray.
                return (T[]) Arrays.copyOfRange(internalArray, internalOffset(), internalLength(), tArr.getClass());
            }
            if (length != 0) {
                // Shrinking to zero first means the next copy yields size nulls of the caller's
                // component type rather than its old elements.
                tArr = (T[]) Arrays.copyOf(tArr, 0);
            }
            tArr = (T[]) Arrays.copyOf(tArr, size);
        } else if (length > size) {
            // e.g. size 3 and length 5: slot 3 becomes null as a terminator, slots 0 to 2 are
            // filled below, and slot 4 keeps its value.
            tArr[size] = null;
        }
        copyIntoArray(tArr);
        return tArr;
    }

    public abstract int copyIntoArray(Object[] objArr);
}
