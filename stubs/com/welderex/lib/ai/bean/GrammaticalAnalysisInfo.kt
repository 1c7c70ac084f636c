// Stand-in for the maker's SDK bean of the AI grammar analysis (com.welderex.lib.ai, not served by
// any registry): the analysis text kept per analysis type.
package com.welderex.lib.ai.bean

open class GrammaticalAnalysisInfo {
    private val analyses = mutableMapOf<Int, String?>()

    fun setGrammaticalAnalysis(type: Int, text: String?) {
        analyses[type] = text
    }

    fun getGrammaticalAnalysis(type: Int): String? = analyses[type]
}
