package cn.telleto.android.digitize.pojo

/**
 * One reading plan's material ("<plan id>.json" in the installed ".reading" pack): the text to read
 * ([content]) and its tasks, each a list of questions.
 */
class ReadMaterialInfo {
    var id: Int? = null
    var title: String? = null
    var content: String? = null
    var tasks: List<ReadTask>? = null

    /** One task of the material: its number ([taskIndex]) and its questions. */
    class ReadTask {
        var taskIndex: Int = 0
        var question: List<ReadQuestion>? = null
    }

    /**
     * One question: its number in its task ([index]), its task ([taskIndex]), its kind ([type],
     * 1 to 6, which picks the page that asks it), the choices ([options]) and the right [answer];
     * [historyEntity] is the user's stored answer, null while unanswered.
     */
    class ReadQuestion {
        var index: Int = 0
        var taskIndex: Int = 0
        var type: Int = 1
        var title: String? = null
        var options: List<String>? = null
        var answer: String? = null

        @Transient
        private var history: ReadHistoryEntity? = null

        val historyEntity: ReadHistoryEntity? get() = history

        fun setHistoryEntity(entity: ReadHistoryEntity?) {
            history = entity
        }
    }
}
