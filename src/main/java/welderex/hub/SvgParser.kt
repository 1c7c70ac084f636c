package welderex.hub

import com.caverock.androidsvg.SVG
import java.io.InputStream

typealias SvgDocument = SVG

/** Reads an SVG document (androidsvg). */
class SvgParser {
    fun parse(input: InputStream): SvgDocument = SVG.getFromInputStream(input)
}
