package welderex.hub

/** The owner a [StringBuilderHolder] is paired with. */
class Owner
