/*
 * Tracks daily free-use allowances per type code: the numeric limit, the text describing that
 * limit, and how often a feature has been used today. getFreeLimit reads a limit stored under
 * PROFILE and falls back to hardcoded defaults, and saveFreeLimit writes that same key. Today's
 * usage for a type code and key is a string counter whose key ends in the local-midnight
 * timestamp: hasFreeTrialLeft compares it with the limit and incrementDailyCount adds one to it,
 * so callers check first and increment after a use. canFreeUse2 counts today's type-103 rows in
 * table_key_value_info with SQL, and authorization checks go straight to WelderexAppAuthApi.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar

/**
 * Holds no instance state; every member lives in the companion object QuotaTools, so callers reach
 * them through DailyFreeQuota or through the quotaTools and instance aliases.
 */
class DailyFreeQuota {

    /**
     * 每日免费试听/试用的工具
     */
    companion object QuotaTools {
        /**
         * Returns the companion object itself, so this property and instance below are two names
         * for the same singleton.
         */
        val quotaTools: QuotaTools get() = this
        val instance: QuotaTools get() = this

        /** Whether the grant [grant] is owned (see [isAuthorized]). */
        fun isGranted(grant: String?, isOnline: Boolean): Boolean = isAuthorized(grant, isOnline)
        /**
         * Profile name passed as the first argument to every EventTracker read and write here, and
         * bound as the domain parameter of the count query in canFreeUse2, so all limit and
         * counter keys sit under this one name.
         */
        private const val PROFILE = "wys_ehhe_8012"

        /**
         * Computed once, on first use, from the class's simple name and used as the log tag by
         * most log calls in this object.
         */
        private val tag by lazy {
            DailyFreeQuota::class.simpleName
        }

        /**
         * 按类型获取每日免费额度，未配置时使用默认值
         */
        fun getFreeLimit(typeCode: Int): Int {
            // Reads the override stored under "<typeCode>free_limit", for example "103free_limit",
            // which is the key saveFreeLimit writes. The read happens for every code, but the
            // value is used only by branches that reach the final return.
            val freeLimit = EventTracker.getValue(PROFILE, "${typeCode}free_limit")
            val defValue: Int
            // Picks the fallback used when no override is stored. Only the listed codes can be
            // overridden: 209 and every unlisted code return at once, so saveFreeLimit for those
            // codes does not change what this method returns.
            when (typeCode) {
                // These codes default to zero, so without a stored override hasFreeTrialLeft
                // reports no free use left (0 < 0 is false).
                101, 102, 106, 107, 119, 120, 140 -> {
                    defValue = 0
                }
                103, 104 -> {
                    defValue = 2
                }
                105, 142, 143, 144, 145 -> {
                    defValue = 1
                }
                11, 108, 109, 110, 112, 113, 114, 202, 203, 204, 205, 206 -> {
                    defValue = 2
                }
                // 1110 defaults to 10000, so its daily counter must reach 10000 before
                // hasFreeTrialLeft returns false, unless an override sets a different limit.
                1110 -> {
                    defValue = 10000
                }
                // 209 returns from inside the when, so the value fetched above is ignored for it
                // and saveFreeLimit(209, n) has no effect here.
                209 -> {
                    // 固定2次，不读取配置
                    return 2
                }
                else -> {
                    // 其它默认1次
                    return 1
                }
            }
            // Example: typeCode 104 with nothing stored returns 2, and with "5" stored it returns
            // 5. A stored value that is not a decimal integer makes toInt throw
            // NumberFormatException, and this method does not catch it.
            return if (freeLimit.isNullOrEmpty()) defValue else freeLimit.toInt()
        }

        /**
         * 获取某类型免费额度的说明文字
         */
        fun getLimitDescription(typeCode: Int?): String? {
            // Most branches get their text through the PreferenceSetting delegate, passing a
            // setting key and a string resource as the fallback. A few read the resource directly
            // with no setting key. A null or unlisted code yields null.
            val limit: String?
            when (typeCode) {
                -100 -> {
                    // -100 passes the same setting key "012" as 101 below, but a different
                    // fallback resource.
                    val tip by PreferenceSetting(
                        "012", BaseApplication.application.getString(R.string.purchase_common_limits)
                    )
                    limit = tip
                }
                101 -> {
                    val tip by PreferenceSetting(
                        "012", BaseApplication.application.getString(R.string.purchase_lesson_daily_limits)
                    )
                    limit = tip
                }
                102 -> {
                    val tip by PreferenceSetting(
                        "013", BaseApplication.application.getString(R.string.purchase_reading_daily_limits)
                    )
                    limit = tip
                }
                152 -> {
                    val tip by PreferenceSetting(
                        "012_02", BaseApplication.application.getString(R.string.purchase_lesson_download_limits)
                    )
                    limit = tip
                }
                151 -> {
                    val tip by PreferenceSetting(
                        "155", BaseApplication.application.getString(R.string.purchase_listen_daily_limits)
                    )
                    limit = tip
                }
                // 103 and 996 share one key and one fallback, so they always return the same text.
                103, 996 -> {
                    val tip by PreferenceSetting(
                        "014_01", BaseApplication.application.getString(R.string.purchase_dict_cms_daily_limits)
                    )
                    limit = tip
                }
                104 -> {
                    val tip by PreferenceSetting(
                        "014_02", BaseApplication.application.getString(R.string.purchase_dict_audio_daily_limits)
                    )
                    limit = tip
                }
                105 -> {
                    val tip by PreferenceSetting(
                        "014_03", BaseApplication.application.getString(R.string.purchase_dict_bishun_daily_limits)
                    )
                    limit = tip
                }
                // 142, 143 and 144 use different setting keys but the same translation fallback
                // resource.
                143 -> {
                    val tip by PreferenceSetting(
                        "015_35", BaseApplication.application.getString(R.string.purchase_dict_translation_limits)
                    )
                    limit = tip
                }
                144 -> {
                    val tip by PreferenceSetting(
                        "015_34", BaseApplication.application.getString(R.string.purchase_dict_translation_limits)
                    )
                    limit = tip
                }
                145 -> {
                    val tip by PreferenceSetting(
                        "015_37", BaseApplication.application.getString(R.string.purchase_dict_yffx_limits)
                    )
                    limit = tip
                }
                142 -> {
                    val tip by PreferenceSetting(
                        "015_26_1", BaseApplication.application.getString(R.string.purchase_dict_translation_limits)
                    )
                    limit = tip
                }
                106 -> {
                    val tip by PreferenceSetting(
                        "014_04", BaseApplication.application.getString(R.string.purchase_dict_word_chn_daily_limits)
                    )
                    limit = tip
                }
                107 -> {
                    val tip by PreferenceSetting(
                        "014_05", BaseApplication.application.getString(R.string.purchase_dict_word_eng_daily_limits)
                    )
                    limit = tip
                }
                108 -> {
                    val tip by PreferenceSetting(
                        "015_01", BaseApplication.application.getString(R.string.purchase_robot_bianxi_daily_limits)
                    )
                    limit = tip
                }
                109 -> {
                    val tip by PreferenceSetting(
                        "015_02", BaseApplication.application.getString(R.string.purchase_robot_jinfan_daily_limits)
                    )
                    limit = tip
                }
                110 -> {
                    val tip by PreferenceSetting(
                        "015_03", BaseApplication.application.getString(R.string.purchase_robot_geshici_daily_limits)
                    )
                    limit = tip
                }
                11 -> {
                    val tip by PreferenceSetting(
                        "015_04", BaseApplication.application.getString(R.string.purchase_robot_jielong_daily_limits)
                    )
                    limit = tip
                }
                112 -> {
                    val tip by PreferenceSetting(
                        "015_05", BaseApplication.application.getString(R.string.purchase_robot_zuci_daily_limits)
                    )
                    limit = tip
                }
                113 -> {
                    val tip by PreferenceSetting(
                        "015_06", BaseApplication.application.getString(R.string.purchase_robot_bushou_daily_limits)
                    )
                    limit = tip
                }
                // 114 has its own key "015_07" but the same fallback resource as 108.
                114 -> {
                    val tip by PreferenceSetting(
                        "015_07", BaseApplication.application.getString(R.string.purchase_robot_bianxi_daily_limits)
                    )
                    limit = tip
                }
                // 115 reads the string resource directly, with no setting key, so its text comes
                // only from the app resources; the other direct-resource branches below behave the
                // same way.
                115 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_robot_tujie_daily_limits)
                }
                117 -> {
                    val tip by PreferenceSetting(
                        "015_09", BaseApplication.application.getString(R.string.purchase_robot_ddbd_daily_limits)
                    )
                    limit = tip
                }
                116 -> {
                    val tip by PreferenceSetting(
                        "015_10", BaseApplication.application.getString(R.string.purchase_robot_yfjj_daily_limits)
                    )
                    limit = tip
                }
                // 118 and 204 share key "015_12" and its fallback.
                118, 204 -> {
                    val tip by PreferenceSetting(
                        "015_12", BaseApplication.application.getString(R.string.purchase_robot_cydp_daily_limits)
                    )
                    limit = tip
                }
                119 -> {
                    val tip by PreferenceSetting(
                        "014_06", BaseApplication.application.getString(R.string.purchase_dict_voice_reviews_limits)
                    )
                    limit = tip
                }
                120 -> {
                    val tip by PreferenceSetting(
                        "015_08", BaseApplication.application.getString(R.string.purchase_dict_video_limits)
                    )
                    limit = tip
                }
                122 -> {
                    val tip by PreferenceSetting(
                        "015_14", BaseApplication.application.getString(R.string.purchase_robot_dydq_daily_limits)
                    )
                    limit = tip
                }
                121 -> {
                    val tip by PreferenceSetting(
                        "015_13", BaseApplication.application.getString(R.string.purchase_robot_whbk_daily_limits)
                    )
                    limit = tip
                }
                123 -> {
                    val tip by PreferenceSetting(
                        "015_15", BaseApplication.application.getString(R.string.purchase_robot_gjjzc_daily_limits)
                    )
                    limit = tip
                }
                124 -> {
                    val tip by PreferenceSetting(
                        "015_16", BaseApplication.application.getString(R.string.purchase_robot_yfsm_daily_limits)
                    )
                    limit = tip
                }
                125 -> {
                    val tip by PreferenceSetting(
                        "015_17", BaseApplication.application.getString(R.string.purchase_robot_chdt_daily_limits)
                    )
                    limit = tip
                }
                126 -> {
                    val tip by PreferenceSetting(
                        "015_18", BaseApplication.application.getString(R.string.purchase_robot_bkzl_daily_limits)
                    )
                    limit = tip
                }
                127 -> {
                    val tip by PreferenceSetting(
                        "015_19", BaseApplication.application.getString(R.string.purchase_robot_cyfl_daily_limits)
                    )
                    limit = tip
                }
                128 -> {
                    val tip by PreferenceSetting(
                        "015_20", BaseApplication.application.getString(R.string.purchase_robot_yccy_daily_limits)
                    )
                    limit = tip
                }
                221 -> {
                    val tip by PreferenceSetting(
                        "015_31", BaseApplication.application.getString(R.string.purchase_idiom_bianxi_limits)
                    )
                    limit = tip
                }
                223 -> {
                    val tip by PreferenceSetting(
                        "015_32", BaseApplication.application.getString(R.string.purchase_ghybx_limits)
                    )
                    limit = tip
                }
                1131 -> {
                    val tip by PreferenceSetting(
                        "015_21", BaseApplication.application.getString(R.string.purchase_robot_czcy_daily_limits)
                    )
                    limit = tip
                }
                1132 -> {
                    val tip by PreferenceSetting(
                        "015_26", BaseApplication.application.getString(R.string.purchase_robot_gzcy_daily_limits)
                    )
                    limit = tip
                }
                130 -> {
                    val tip by PreferenceSetting(
                        "015_22", BaseApplication.application.getString(R.string.purchase_robot_xxscy_daily_limits)
                    )
                    limit = tip
                }
                131 -> {
                    val tip by PreferenceSetting(
                        "015_23", BaseApplication.application.getString(R.string.purchase_robot_ghyyf_daily_limits)
                    )
                    limit = tip
                }
                132 -> {
                    val tip by PreferenceSetting(
                        "015_24", BaseApplication.application.getString(R.string.purchase_robot_ghyxc_daily_limits)
                    )
                    limit = tip
                }
                211 -> {
                    val tip by PreferenceSetting(
                        "015_27", BaseApplication.application.getString(R.string.purchase_dydyz_limits)
                    )
                    limit = tip
                }
                218 -> {
                    val tip by PreferenceSetting(
                        "015_28", BaseApplication.application.getString(R.string.purchase_word_yuanliu_limits)
                    )
                    limit = tip
                }
                1107 -> {
                    val tip by PreferenceSetting(
                        "015_29", BaseApplication.application.getString(R.string.purchase_word_bianxi_limits)
                    )
                    limit = tip
                }
                219 -> {
                    val tip by PreferenceSetting(
                        "015_30", BaseApplication.application.getString(R.string.purchase_word_story_limits)
                    )
                    limit = tip
                }
                137 -> {
                    val tip by PreferenceSetting(
                        "014_07", BaseApplication.application.getString(R.string.purchase_dict_sentence_eng_daily_limits)
                    )
                    limit = tip
                }
                140 -> {
                    val tip by PreferenceSetting(
                        "117", BaseApplication.application.getString(R.string.purchase_native_book_daily_limits)
                    )
                    limit = tip
                }
                141 -> {
                    val tip by PreferenceSetting(
                        "119", BaseApplication.application.getString(R.string.purchase_native_download_daily_limits)
                    )
                    limit = tip
                }
                // 202 uses key "120" but the same fallback resource as 105.
                202 -> {
                    val tip by PreferenceSetting(
                        "120", BaseApplication.application.getString(R.string.purchase_dict_bishun_daily_limits)
                    )
                    limit = tip
                }
                206 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_dict_xlcz_daily_limits)
                }
                203 -> {
                    // 203 falls back to the course membership description rather than one of the
                    // purchase limit resources.
                    val tip by PreferenceSetting(
                        "133", BaseApplication.application.getString(R.string.membership_description_for_course)
                    )
                    limit = tip
                }
                209 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_ywjctbx_limits)
                }
                1140 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_robot_dcbw_daily_limits)
                }
                1102 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_robot_mryj_daily_limits)
                }
                148 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_daily_challenge_limits)
                }
                149 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_tssc_limits)
                }
                146 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_robot_fytx_daily_limits)
                }
                // 999 and 147 below read the same resource, so they return identical text.
                999 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_robot_jk_limits)
                }
                147 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_robot_jk_limits)
                }
                998 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_detail_limits)
                }
                5036 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_robot_fyyfk_limits)
                }
                5037 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_robot_fyhwtj_limits)
                }
                5035 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_zhsx_limits)
                }
                205 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_robot_zaoju_daily_limits)
                }
                1110 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_native_dictation_limits)
                }
                1111 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_media_download_limits)
                }
                5031 -> {
                    limit = BaseApplication.application.getString(R.string.purchase_robot_kyk_limits)
                }
                else -> {
                    // Also reached for a null typeCode, because null matches none of the constant
                    // branches.
                    limit = null
                }
            }
            return limit
        }

        /**
         * uwid是否可以免费试用词语
         */
        fun canFreeUse2(uwid: String): Boolean {

            //判断uwid是否为免费试听uwid
            val freeUwidSet =
                EventTracker.getValue(
                    PROFILE,
                    "103_${uwid}_${DayClock.today()}"
                )
            // A non-empty value under "103_<uwid>_<today>" marks this uwid as already used today,
            // so it stays free for the rest of the day without any count check. This method only
            // reads that key and never writes it.
            if (!freeUwidSet.isNullOrEmpty()) {
                WelderexLogApi.error(tag, "canFreeUse() is in today word list.")
                return true
            }

            // Type 103's limit, 2 by default (see getFreeLimit). This call sits outside the try
            // block, so a non-integer stored limit throws out of canFreeUse2.
            val freeCount = getFreeLimit(103)
            var hasPlayCount = 0
            // Counts the current user's rows under PROFILE whose key starts with "103" and ends
            // with today's DayClock value. That gives the number of type-103 entries recorded for
            // today.
            val sql =
                "select count(*) from table_key_value_info where uid=? " +
                        "and domain=? and key like ?;"
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // In LIKE, % matches any run of characters, so "103%<today>" covers the
            // "103_<uwid>_<today>" form read above for every uwid.
            val mKey = "103%" + DayClock.today()
            var cursor: Cursor? = null
            try {
                // If no database is returned, no query runs and cursor stays null. hasPlayCount is
                // read only when WelderexAppDBApi.isCursorNotEmpty accepts the cursor.
                val db = BaseApplication.openDatabase(false)
                if (db != null) {
                    cursor =
                        db.rawQuery(
                            sql,
                            arrayOf(uid, PROFILE, mKey)
                        )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // count(*) returns a single row, so moving to the first row and reading column
                    // 0 gives the total.
                    cursor!!.moveToFirst()
                    hasPlayCount = cursor.getInt(0)
                }
            } catch (e: Exception) {
                // Any failure while opening the database or running the query is logged, and
                // hasPlayCount keeps its starting value of 0.
                WelderexLogApi.exception(KeyValueInfoDao.tag, e)
            } finally {
                // Runs whether or not the query threw, so the cursor is released on every path.
                WelderexAppDBApi.closeCursor(cursor)
            }
            WelderexLogApi.iLog("$tag->canFreeUse() uwid=$uwid hasPlayCount=$hasPlayCount freeCount=$freeCount")
            // Example: with the default limit of 2, zero or one entries today give true, and two
            // or more give false.
            return hasPlayCount < freeCount
        }

        /**
         * @return 今日已使用次数是否小于免费额度
         */
        fun hasFreeTrialLeft(typeCode: Int, key: String, preReadUsed: Int?): Boolean {
            // Starts false, so any exception in the try block, such as a non-numeric stored count
            // or limit, makes the method return false.
            var hasLeft = false
            try {
                // Truncates the current time to midnight in the device's default time zone. That
                // millis value is the day part of the counter key, so counts start fresh each day.
                // incrementDailyCount builds the identical key, and this shared key is what ties
                // the two methods together.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                // Key example: typeCode 104 with key "abc" reads "104_abc_<midnight millis>".
                val useTimes = EventTracker.getValue(
                    PROFILE,
                    "${typeCode}_${key}_${calendar.timeInMillis}"
                )
                // A non-null preReadUsed replaces the stored count entirely, so a caller can pass
                // in a count it already has. Otherwise a missing or empty value counts as 0.
                val hasPlayed: Int = preReadUsed ?: if (useTimes.isNullOrEmpty()) 0 else useTimes.toInt()
                val freeCount = getFreeLimit(typeCode)
                // Example: limit 2 with stored "1" gives 1 < 2, true. After incrementDailyCount
                // stores "2", it gives 2 < 2, false.
                if (hasPlayed < freeCount) {
                    hasLeft = true
                } else {
                    hasLeft = false
                }
                // Logs hasPlayed + 1, the use about to happen, against the limit. It logs this
                // even when no free use is left.
                WelderexLogApi.nLog(
                    String.format(
                        "%s每日免费试听第%s次，共%s次",
                        key,
                        (hasPlayed + 1).toString(),
                        freeCount.toString()
                    )
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return hasLeft
        }

        /**
         * 是否已授权
         */
        fun isAuthorized(appId: String?, isOnline: Boolean): Boolean {
            // Delegates directly to WelderexAppAuthApi. isOnline is passed through unchanged, and no
            // quota state is checked here.
            return WelderexAppAuthApi.isAuthorize(
                appId,
                isOnline
            )
        }

        /**
         * 保存某类型的免费额度
         */
        fun saveFreeLimit(typeCode: Int, limit: Int) {
            // Stored as a string under the key getFreeLimit reads. It takes effect only for type
            // codes whose getFreeLimit branch reaches the stored value, which excludes 209 and
            // unlisted codes.
            EventTracker.putValue(PROFILE, "${typeCode}free_limit", limit.toString())
        }

        /**
         * 今日使用次数加一
         */
        fun incrementDailyCount(typeCode: Int, key: String) {
            // Reads, adds one and writes back on the same day-scoped key that hasFreeTrialLeft
            // reads. Call it after a use has been granted, so the next check sees the new count.
            try {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val useTimes = EventTracker.getValue(
                    PROFILE,
                    "${typeCode}_${key}_${calendar.timeInMillis}"
                )
                // A missing or empty value starts the count at 0, so the first call of the day
                // stores "1". A non-numeric value throws here, and the catch below leaves the
                // stored value unchanged.
                var hasPlayed = if (useTimes.isNullOrEmpty()) 0 else useTimes.toInt()
                hasPlayed++
                EventTracker.putValue(
                    PROFILE,
                    "${typeCode}_${key}_${calendar.timeInMillis}",
                    hasPlayed.toString()
                )
            } catch (e: Exception) {
                // Failures are only logged; the caller is not told whether the increment happened.
                WelderexLogApi.exception(
                    tag,
                    e
                )
            }
        }
    }

}
