/*
 * A final subclass of AbstractSpacing that adds no members.
 */
package welderex.hub;

public final class DefaultPolicy extends AbstractSpacing {}
