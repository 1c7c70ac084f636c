package welderex.hub

import welderex.hub.PatternHolder.Companion.compilePattern

class ParsedMediaBody(
    private val pattern: String?,
    private val contentLength: Long,
    source: BufferedSourceImpl
) : MediaBody() {

    private val source: BufferedSource = source

    override fun contentLength(): Long = contentLength

    /**
     * The pattern is compiled again on every call. This returns null when no pattern was given.
     */
    override fun compilePattern(): PatternHolder? = pattern?.compilePattern()

    override fun getSource(): BufferedSource = source
}
