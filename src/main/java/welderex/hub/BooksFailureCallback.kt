package welderex.hub

/** Completion of a book words load: the model shows what is there. */
class BooksFailureCallback(private val owner: FailureHandler) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        owner.handleFailure()
    }
}
