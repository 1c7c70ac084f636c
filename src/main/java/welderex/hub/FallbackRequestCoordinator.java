/*
 * Coordinates two load requests, full and thumb. thumb is started only after full reports a
 * failure, and image setting belongs to full until then. Both requests must be assigned to the
 * public volatile fields before use, because the constructor leaves them null and nearly every
 * method calls into them. The state fields hold this coordinator's view of each request. The
 * parent, when present, can veto the can* checks and hears of every success and of thumb's
 * failure. All state access happens under requestLock, except in isEquivalentTo.
 */
package welderex.hub;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

/**
 * Runs the full request first and starts the thumb request once the full one fails.
 * States: 1 running, 2 paused, 3 cleared, 4 complete, 5 failed.
 */
public final class FallbackRequestCoordinator implements LoadRequestCoordinator, LoadRequest {
    public volatile LoadRequest full;

    @GuardedBy("requestLock")
    public int fullState;

    @Nullable
    public final LoadRequestCoordinator parent;
    /**
     * The caller supplies this lock instead of it being created here, so outside code
     * synchronizing on the same object is serialized with this coordinator.
     */
    public final Object requestLock;
    public volatile LoadRequest thumb;

    @GuardedBy("requestLock")
    public int thumbState;

    public FallbackRequestCoordinator(Object obj, @Nullable LoadRequestCoordinator coordinator) {
        // Both states start at 3, cleared, so isCleared is true until begin is called.
        this.fullState = 3;
        this.thumbState = 3;
        this.requestLock = obj;
        this.parent = coordinator;
    }

    @Override // welderex.hub.LoadRequest
    public final boolean isAnyResourceSet() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.full.isAnyResourceSet() || this.thumb.isAnyResourceSet();
        }
        return z;
    }

    @Override // welderex.hub.LoadRequestCoordinator
    public final boolean canSetImage(LoadRequest request) {
        synchronized (this.requestLock) {
            boolean z = true;
            if (this.parent == null || this.parent.canSetImage(this)) {
                int i;
                if (this.fullState != 5) {
                    if (!request.equals(this.full)) {
                        z = false;
                    }
                } else if (!request.equals(this.thumb) || ((i = this.thumbState) != 4 && i != 5)) {
                    z = false;
                }
                if (z) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override // welderex.hub.LoadRequest
    public final boolean isCleared() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.fullState == 3 && this.thumbState == 3;
        }
        return z;
    }

    @Override // welderex.hub.LoadRequest
    public final void clear() {
        // full is always cleared. thumb is cleared only once it has left state 3, so a thumb that
        // never started gets no clear call.
        synchronized (this.requestLock) {
            this.fullState = 3;
            this.full.clear();
            if (this.thumbState != 3) {
                this.thumbState = 3;
                this.thumb.clear();
            }
        }
    }

    @Override // welderex.hub.LoadRequestCoordinator
    public final boolean canNotifyStatusChanged(LoadRequest request) {
        boolean z;
        synchronized (this.requestLock) {
            if (this.parent != null && !this.parent.canNotifyStatusChanged(this)) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override // welderex.hub.LoadRequestCoordinator
    public final void onRequestFailed(LoadRequest request) {
        synchronized (this.requestLock) {
            if (!request.equals(this.thumb)) {
                this.fullState = 5;
                if (this.thumbState != 1) {
                    this.thumbState = 1;
                    this.thumb.begin();
                }
                return;
            }
            this.thumbState = 5;
            if (this.parent != null) {
                this.parent.onRequestFailed(this);
            }
        }
    }

    @Override // welderex.hub.LoadRequestCoordinator
    public final void onRequestSucceeded(LoadRequest request) {
        synchronized (this.requestLock) {
            if (request.equals(this.full)) {
                this.fullState = 4;
            } else if (request.equals(this.thumb)) {
                this.thumbState = 4;
            }
            if (this.parent != null) {
                this.parent.onRequestSucceeded(this);
            }
        }
    }

    @Override // welderex.hub.LoadRequest
    public final boolean isEquivalentTo(LoadRequest request) {
        // Compares the children pairwise without taking requestLock, reading the volatile full and
        // thumb fields of both coordinators directly.
        if (request instanceof FallbackRequestCoordinator) {
            FallbackRequestCoordinator other = (FallbackRequestCoordinator) request;
            if (this.full.isEquivalentTo(other.full) && this.thumb.isEquivalentTo(other.thumb)) {
                return true;
            }
        }
        return false;
    }

    @Override // welderex.hub.LoadRequestCoordinator
    public final LoadRequestCoordinator getRoot() {
        LoadRequestCoordinator getRoot;
        synchronized (this.requestLock) {
            if (this.parent != null) {
                getRoot = this.parent.getRoot();
            } else {
                getRoot = this;
            }
        }
        return getRoot;
    }

    @Override // welderex.hub.LoadRequestCoordinator
    public final boolean canNotifyCleared(LoadRequest request) {
        // Only full may report a clear, and only when the parent, if there is one, allows it.
        boolean z;
        synchronized (this.requestLock) {
            if ((this.parent == null || this.parent.canNotifyCleared(this)) && request.equals(this.full)) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override // welderex.hub.LoadRequest
    public final void begin() {
        // Only full is started here, because thumb waits for onRequestFailed. Calling begin again
        // while fullState is 1 does nothing.
        synchronized (this.requestLock) {
            if (this.fullState != 1) {
                this.fullState = 1;
                this.full.begin();
            }
        }
    }

    @Override // welderex.hub.LoadRequest
    public final boolean isComplete() {
        // Complete when either request has succeeded. For example, full failed (5) and thumb
        // succeeded (4) gives true.
        boolean z;
        synchronized (this.requestLock) {
            if (this.fullState != 4) {
                if (this.thumbState != 4) {
                    z = false;
                } else {
                    z = true;
                }
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override // welderex.hub.LoadRequest
    public final boolean isRunning() {
        // Running when either state is 1; a paused request in state 2 does not count.
        boolean z;
        synchronized (this.requestLock) {
            if (this.fullState != 1) {
                if (this.thumbState != 1) {
                    z = false;
                } else {
                    z = true;
                }
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override // welderex.hub.LoadRequest
    public final void pause() {
        // Only requests in state 1 are paused, moving to state 2. Requests that are cleared,
        // complete or failed keep their state.
        synchronized (this.requestLock) {
            if (this.fullState == 1) {
                this.fullState = 2;
                this.full.pause();
            }
            if (this.thumbState == 1) {
                this.thumbState = 2;
                this.thumb.pause();
            }
        }
    }
}
