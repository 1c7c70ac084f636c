package welderex.hub

/** Marker interface with no members (ExtendedMarker and ExtendedMarker.Marker extend it). */
interface BaseMarker
