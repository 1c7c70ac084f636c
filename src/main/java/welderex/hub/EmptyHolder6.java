/*
 * Declares an empty final class that carries no state or behavior.
 */
package welderex.hub;

public final class EmptyHolder6 {
}
