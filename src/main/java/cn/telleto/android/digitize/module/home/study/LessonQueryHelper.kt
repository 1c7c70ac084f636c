/*
 * Answers LessonStateProvider queries for the lesson list by passing them to DatabaseApi together
 * with the server time or the logged-in user's uid. It also starts the application's launch step
 * from the list fragment's host activity.
 */
package cn.telleto.android.digitize.module.home.study

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import welderex.hub.LessonStateProvider

/**
 * 课程查询帮助
 *
 */
class LessonQueryHelper(private val listFragment: HomeLessonListFragment) : LessonStateProvider {
    /**
     * A null or empty url returns false without querying the database.
     */
    override fun checkByServerTime(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        return DatabaseApi.checkByTime(WelderexAppEnvApi.servertime, url)
    }

    /**
     * Unlike the other two checks, bookId goes to the database even when it is null or empty.
     */
    override fun checkByCurrentUser(bookId: String?): Boolean {
        return DatabaseApi.forBookId(WelderexAppAccountApi.currentLoginUserUid, bookId)
    }


    override fun checkInDatabase(originId: String?): Boolean {
        return if (originId.isNullOrEmpty()) false
        else DatabaseApi.checkOrigin(originId)
    }

    /**
     * The host activity is read at call time, so a call made while the fragment is detached passes
     * null.
     */
    override fun openFromActivity() {
        BaseApplication.application.launchFrom(listFragment.activity)
    }

}
