package welderex.hub

/** A collection that stands for another one (a view or copy); [unwrap] gives the one behind it. */
interface CollectionWrapper {
    fun unwrap(): Collection<Any?>
}
