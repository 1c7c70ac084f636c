/*
 * Declares a final class with no members and no behaviour of its own.
 */
package welderex.hub;

public final class EmptyHolder {
}
