/*
 * Marker interface with one type parameter, R, and no members.
 */
package welderex.hub;

public interface ResultMarker<R> {
}
