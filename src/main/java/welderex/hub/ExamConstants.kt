/*
 * Holds static lookup data for book sorting in a companion object: a fixed list of page ids, a
 * preference-backed setting, and two `when`-based mappings from string codes to integers.
 * toSortOrder can return null, while toCategoryCode always yields a number.
 */
package welderex.hub

class ExamConstants {
    /**
     * Book sort mapping
     * */
    companion object BookSortMapper {
        /**
         * Pages list ids
         * */
        val pageIds =
            arrayOf(
                "3162",
                "3163",
                "3164",
                "3165"
            )

        init {
            arrayListOf("101", "102", "154")
            arrayListOf("")
            arrayListOf("")
            arrayListOf("")
        }

        val WORD_PAGE_BOOK_SORT_CHINESE by PreferenceSetting("098_1", "1")

        /**
         * Maps a book sort and dict type to a category index, or null for an unknown sort
         * */
        fun toSortOrder(sort: String?, dType: String?): Int? {
            val listSortOrder =
                when (sort) {
                    "fyspecial" -> {
                        // Only the "fyspecial" sort looks at dType; any other dType, including
                        // null, gives 2.
                        when (dType) {
                            "5035" -> 0
                            "5036" -> 9
                            "5037" -> 16
                            else -> 2
                        }
                    }
                    "listening" -> 10
                    "memorize" -> 3
                    "oralenglish" -> 11
                    "daily" -> 111
                    "material" -> 24
                    else -> null
                }
            return listSortOrder
        }

        /**
         * Unlike toSortOrder, never returns null: "110" gives 122, and any unlisted dtype gives
         * 114.
         */
        fun toCategoryCode(dtype: String): Int {
            val code =
                when (dtype) {
                    "102" -> 1102
                    "110" -> 122
                    "140" -> 1140
                    else -> 114
                }
            return code
        }
    }
}
