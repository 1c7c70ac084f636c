package welderex.hub

/** The dictation record table helper under the name the statistics loader logs with. */
typealias DictationRecordDb = DictationRecordDao
