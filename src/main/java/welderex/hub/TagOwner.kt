package welderex.hub

/** A type whose simple name TagOwnerTagSupplier gives as a log tag. */
class TagOwner
