package welderex.hub

/** The base of the spacing policies ([DefaultPolicy]). */
abstract class AbstractSpacing
