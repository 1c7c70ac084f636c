package welderex.hub

object ClassNameProvider : () -> Any {

    override fun invoke(): Any {
        // Always returns the fixed string "UrRecord".
        return UrRecord::class.java.simpleName
    }
}
