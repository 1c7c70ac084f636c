package welderex.hub

/**
 * The null checks compiled Kotlin code makes on values crossing from Java (parameters, expression
 * values, lateinit properties); Java listeners call them by these names. Each throws
 * NullPointerException (UninitializedPropertyAccessException for a lateinit) naming the value.
 */
object NullChecks {
    @JvmStatic
    fun checkNotNullParameter(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic
    fun checkParameter(value: Any?, name: String) = checkNotNullParameter(value, name)

    @JvmStatic
    fun checkParameterNotNull(value: Any?, name: String) = checkNotNullParameter(value, name)

    @JvmStatic
    fun checkExpressionValue(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }

    @JvmStatic
    fun checkExpressionNotNull(value: Any?, expression: String) = checkExpressionValue(value, expression)

    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }

    @JvmStatic
    fun throwUninitializedProperty(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}
