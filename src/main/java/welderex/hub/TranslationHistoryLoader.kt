/*
 * Loads translation history for the current user from the repo's history DAO and publishes it
 * through repo.historyData.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * 负责从数据源加载AI翻译历史记录。
 *
 * @param repo 提供数据库DAO与 historyData 的Repository实例。
 */
class TranslationHistoryLoader(private val repo: TranslationRepo) {

    /**
     * 从数据库加载历史记录，并更新Repository中的 historyData。
     */
    suspend fun load() {
        // The query is keyed by the logged-in user's uid and the atype id converted to a string.
        val history = repo.historyDao.value.getData(
            WelderexAppAccountApi.getCurrentLoginUserUid(),
            WelderexAppEnvApi.getAtypeId().toString()
        )
        // 查询结果为空时写入空列表
        repo.historyData.value = history ?: emptyList()
    }
}
