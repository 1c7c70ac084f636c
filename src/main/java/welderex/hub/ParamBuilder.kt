package welderex.hub

/** Joins the request fields that a pay signature covers, in the order given, into one builder. */
object ParamBuilder {

    @JvmStatic
    fun build(vararg fields: String?): StringBuilder {
        val builder = StringBuilder()
        for (field in fields) {
            builder.append(field.orEmpty())
        }
        return builder
    }
}
