package welderex.hub

/** The component whose simple name [ComponentTagSupplier] gives as a log tag. */
class TaggedComponent
