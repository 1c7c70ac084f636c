/*
 * Provides ReleaseGuard. Its checkNotReleased throws IllegalStateException once the volatile
 * released flag is set, and the flag is visible across threads.
 */
package welderex.hub;

public abstract class Releasable {

    public static final class ReleaseGuard extends Releasable {
        public volatile boolean released = false;

        public final void checkNotReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
