package welderex.hub

/** The registry that [DefaultsHolder2] loads with its defaults. */
object SharedRegistry

/** A default entry made when [DefaultsHolder2] loads. */
class DefaultEntry
