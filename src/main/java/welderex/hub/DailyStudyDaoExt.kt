package welderex.hub

/** The daily study words' store (table_daily_words_study_info): its log tag. */
object DailyStudyDaoExt {
    const val TAG = "DailyStudyDao"
}
