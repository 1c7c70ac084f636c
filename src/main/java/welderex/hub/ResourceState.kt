package welderex.hub

/** The state of a resource that a [StateHolder] keeps. */
class ResourceState
