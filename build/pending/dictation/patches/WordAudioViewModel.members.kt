    // --- lesson lookups of the dictation lesson pages (DictationLessonViewModel) ---

    /** Words the user added to (or removed from) lesson [lessonId] of book [parentId]. */
    fun queryLessonWords(parentId: String?, lessonId: String?): List<DictWord> =
        MemorizeDictStore.listWords(parentId, lessonId)

    /** Lesson id + uwid of the words already dealt with in this dictation. */
    val doNotProcessUwids: Map<String, Any> get() = ProcessedWordsRegistry.records

    /** Record "[id][ext]" of the installed dictionary as JSON text. */
    fun lookupFieldForType(id: String?, ext: String): String? = DictEntryReader.field(id, ext)

    fun queryInfo(id: String?, ext: String): String? = DictEntryReader.field(id, ext)

    fun sharedGson(): Gson = GsonProvider.gson()

    /** The user's own lessons read for the current book. */
    val lessonRecords = ArrayList<MemorizeDictInfo>()

    fun addRecord(record: MemorizeDictInfo) {
        lessonRecords.add(record)
    }
