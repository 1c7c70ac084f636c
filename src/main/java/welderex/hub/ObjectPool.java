/*
 * Keeps up to 20 reusable objects in a queue. acquire hands out a pooled object when one is queued
 * and otherwise asks the subclass to create a new one, and release puts an object back only while
 * fewer than 20 are held.
 */
package welderex.hub;

import java.util.ArrayDeque;

public abstract class ObjectPool<T extends Poolable> {

    public final ArrayDeque<T> pool;

    public ObjectPool() {
        char[] chars = HexDigits.CHARS;
        pool = new ArrayDeque<T>(20);
    }

    public final T acquire() {
        // poll returns null on an empty queue, which is the signal to create a fresh object.
        Poolable poll = this.pool.poll();
        return poll == null ? create() : (T) poll;
    }

    public abstract T create();

    public final void release(T t) {
        ArrayDeque<T> arrayDeque = this.pool;
        // Once 20 are pooled, a further released object is dropped rather than queued.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(t);
        }
    }
}
