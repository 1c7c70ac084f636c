package welderex.hub;

/**
 * An object an ObjectPool can hand out again once released.
 */
public interface Poolable {
}
