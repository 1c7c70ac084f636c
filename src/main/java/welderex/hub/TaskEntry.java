package welderex.hub;

/**
 * An entry of a TaskStack.
 */
public interface TaskEntry {
}
