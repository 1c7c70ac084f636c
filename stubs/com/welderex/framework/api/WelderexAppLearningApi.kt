// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppLearningApi (not served
// by any registry): the user's check-in camp registration, kept in SharedPreferences as JSON (none
// until one is stored).
package com.welderex.framework.api

import org.json.JSONObject

class WelderexAppLearningApi {
    companion object {
        private const val KEY_CAMP_INFO = "learning_check_in_camp_info"
        private const val KEY_CAMP_NEW_WORDS_LEARNED = "learning_check_in_camp_new_words_learned"

        /** The registered check-in camp (fields such as "list_id"), or null. */
        fun getCheckInCampRegisterInfo(): JSONObject? {
            val json = AppContextHolder.prefs.getString(KEY_CAMP_INFO, null) ?: return null
            return try {
                JSONObject(json)
            } catch (e: Exception) {
                null
            }
        }

        fun isCheckinCampNewWordsLearned(): Boolean =
            AppContextHolder.prefs.getBoolean(KEY_CAMP_NEW_WORDS_LEARNED, false)
    }
}
