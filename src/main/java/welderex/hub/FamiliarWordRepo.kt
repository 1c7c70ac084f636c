package welderex.hub

/** The familiar-word list's log tag. */
object FamiliarWordRepo {
    val tag: String by lazy { FamiliarWordRepo::class.java.simpleName }
}
