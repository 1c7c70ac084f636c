package welderex.hub

/** Something that carries a context ([ContextKey]). */
interface ContextProvider
