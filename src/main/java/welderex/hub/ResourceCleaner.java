/*
 * Keeps weak references to active cached resources, keyed by CacheKey, and on cleanup can hand a
 * still-held resource to a release listener. activate and cleanupResource both guard the shared
 * map with this object's lock. Every reference created here is registered on the shared
 * ReferenceQueue. The constructor starts a single-thread executor running a ReferenceQueueDrainer
 * given this object. Because shouldRetain is false here, new references hold no resource, so
 * cleanupResource only removes the key for them.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ResourceCleaner {
    public CachedResource.ReleaseListener listener;
    @VisibleForTesting
    public final HashMap activeResources;
    public final ReferenceQueue<CachedResource<?>> queue;
    public final boolean shouldRetain;
    public final Executor executor;

    public ResourceCleaner() {
        ExecutorService executorService = Executors.newSingleThreadExecutor(new CleanupThreadFactory());
        this.activeResources = new HashMap();
        this.queue = new ReferenceQueue();
        this.shouldRetain = false;
        this.executor = executorService;
        executorService.execute(new ReferenceQueueDrainer(this));
    }

    public final synchronized void activate(CacheKey key, CachedResource<?> resource) {
        ResourceWeakRef resourceWeakRef = new ResourceWeakRef(key, resource, this.queue, this.shouldRetain);
        // Replacing an entry clears the old reference and its resource, so the collector will not
        // enqueue it later. That way its cleanup cannot remove the newer entry for the same key.
        ResourceWeakRef previous = (ResourceWeakRef)this.activeResources.put(key, resourceWeakRef);
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    public final void cleanupResource(@NonNull ResourceWeakRef ref) {
        StoredResource resource;
        synchronized (this) {
            this.activeResources.remove(ref.key);
            // The map removal and the resource read happen under the lock, but the listener is
            // called only after the lock is released.
            if (!ref.isCacheable || (resource = ref.resource) == null) {
                return;
            }
        }
        // The new CachedResource is built with the flags true and false and the current listener.
        // A null listener reaching this point throws NullPointerException.
        CachedResource cachedResource = new CachedResource<>(resource, true, false, ref.key, this.listener);
        this.listener.onResourceReleased(ref.key, cachedResource);
    }

    @VisibleForTesting
    public static final class ResourceWeakRef
    extends WeakReference<CachedResource<?>> {
        public final CacheKey key;
        @Nullable
        public StoredResource<?> resource;
        public final boolean isCacheable;

        public ResourceWeakRef(@NonNull CacheKey key, @NonNull CachedResource<?> cachedResource, @NonNull ReferenceQueue<? super CachedResource<?>> referenceQueue, boolean retain) {
            super(cachedResource, referenceQueue);
            ArgChecks.checkNotNull(key);
            this.key = key;
            StoredResource stored;
            // The resource is held strongly only when it is memory cacheable and retention is
            // requested, so only then does it outlive its collected wrapper.
            if (cachedResource.memoryCacheable && retain) {
                stored = cachedResource.resource;
                ArgChecks.checkNotNull(stored);
            } else {
                stored = null;
            }
            this.resource = stored;
            this.isCacheable = cachedResource.memoryCacheable;
        }
    }
}
