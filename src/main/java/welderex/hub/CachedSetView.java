package welderex.hub;

/**
 * A view of a set that SetEqualityBase may cache.
 */
public final class CachedSetView {
}
