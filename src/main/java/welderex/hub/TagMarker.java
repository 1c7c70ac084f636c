/*
 * Empty marker interface; implementing it adds no methods to a class.
 */
package welderex.hub;

public interface TagMarker {
}
