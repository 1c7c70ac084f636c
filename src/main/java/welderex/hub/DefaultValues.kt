package welderex.hub

/** The empty set of defaults shared through [DefaultsHolder.EMPTY]. */
class DefaultValues
