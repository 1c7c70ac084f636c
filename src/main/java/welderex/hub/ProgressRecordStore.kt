package welderex.hub

/** The lock that writes of the lessons' play records ([LogReportDao]) take, so they run one at a time. */
object ProgressRecordStore
