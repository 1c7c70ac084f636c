package welderex.hub

/** Ends an address with the request time: [sb] + [name] + [ts]. */
object QueryStrings {
    fun build(sb: StringBuilder, name: String, ts: String?): String = sb.append(name).append(ts ?: "").toString()
}
