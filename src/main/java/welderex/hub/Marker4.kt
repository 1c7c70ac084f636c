package welderex.hub

/** Empty marker interface. */
interface Marker4
