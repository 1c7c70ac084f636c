/*
 * Marker interfaces with no members; the nested Marker also extends BaseMarker.
 */
package welderex.hub

interface ExtendedMarker : BaseMarker {
    interface Marker : BaseMarker
}
