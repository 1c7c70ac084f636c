/*
 * Empty final class with no members, state or behavior.
 */
package welderex.hub;

public final class EmptyHolderThree {
}
