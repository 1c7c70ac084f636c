package cn.telleto.android.digitize.repo.database.api

/**
 * The study book ids of the signed-in user (DatabaseApi) as the phone's folder editor reads them:
 * a word book that feeds a memorize plan appears as its fid + 60000.
 */
class CollectionDatabaseHandler private constructor() {

    val collectionFids: ArrayList<String>
        get() = DatabaseApi.getStudyBookIds()

    companion object {
        val instance = CollectionDatabaseHandler()
    }
}
