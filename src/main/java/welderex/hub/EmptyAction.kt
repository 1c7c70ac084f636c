package welderex.hub

/**
 * Action that does nothing.
 */
object EmptyAction : Function0<Unit> {

    /**
     * Does nothing. Fits any () -> Unit parameter that must not be null.
     */
    override fun invoke() {

    }

}
