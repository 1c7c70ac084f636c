package cn.telleto.android.digitize.module.home.ui

/** The pad index page's tracked page name follows the index now chosen. */
suspend fun SearchTitleUpdateCoroutine(fragment: SearchEnglishTabPadFragment, indexName: String) {
    fragment.pageName = "app_41_" + indexName
}
