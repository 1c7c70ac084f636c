/*
 * Collects integer codes for per-user tags, mostly red-dot or first-time prompts and counters of
 * how often something was shown or used. The codes run from 0 to 27, and 19 is not assigned.
 * Because they are const val, the compiler copies each value into the code that uses it, so
 * callers must be rebuilt after any change. Each code should stay unique, since two tags sharing a
 * number could not be told apart.
 */
package cn.telleto.android.digitize.pojo

/**
 * 用户是否看过更新或者其他一些红点提示
 */


object UserTagType {
    // 字典首页首次更新
    const val USER_TAG_TYPE_INDEX = 0
    // 收藏
    const val USER_TAG_TYPE_FAVORITE = 1
    //排序
    const val USER_TAG_TYPE_ORDER_BY = 2
    //内容设置界面默认值设置类型
    const val USER_TAG_TYPE_DEFAULT_SCB = 3
    //内容设置界面单项设置生效
    const val USER_TAG_WEB_DETAIL_SETTING = 4

    // 分享词册红点
    const val USER_TAG_RED_POINT_SCB = 5

    // 首页分享红点
    const val USER_TAG_RED_POINT_FX = 6

    // 版本更新提示红点
    const val USER_TAG_APP_NEW_VERSION = 7

    //首页百万例句提示
    const val USER_TAG_RED_POINT_SENTENCE = 8

    // 字号设置
    const val USER_TAG_TYPE_FID_SETTING = 9

    //笔画动画演示次数
    const val USER_TAG_TYPE_STROKE_ANIM_COUNT = 10

    //词组释义次数
    const val USER_TAG_TYPE_QUICK_SEARCH_CIZU_COUNT = 11

    //词书详情页曝光次数
    const val USER_TAG_TYPE_BOOK_DETAIL_COUNT = 12

    //离线下载列表曝光次数
    const val USER_TAG_TYPE_NOTICE_OFFLINE_DOWNLOAD = 13

    //词书详情页曝光次数
    const val USER_TAG_TYPE_NOTICE_BOOK_DETAIL = 14

    // 添加词书弹窗显示次数
    const val USER_TAG_TYPE_NOTICE_ADD_BOOK = 15

    // 反馈
    const val USER_TAG_TYPE_NOTICE_FEED_BACK = 16

    //繁简词辞典快搜
    const val USER_TAG_TYPE_QUICK_SEARCH_FANJIAN_COUNT = 17

    //部首词辞典快搜
    const val USER_TAG_TYPE_QUICK_SEARCH_BUSHOU_COUNT = 18

    //我的红包曝光次数
    const val USER_TAG_TYPE_NOTICE_MY_HONGBAO = 20

    //我的优惠券曝光次数
    const val USER_TAG_TYPE_NOTICE_MY_COUPON = 21

    //听写
    const val USER_TAG_TYPE_DICTATION_NEW = 22

    //造句快搜
    const val USER_TAG_TYPE_QUICK_SEARCH_ZAOJU_COUNT = 23

    // 近反辞典快搜
    const val USER_TAG_TYPE_QUICK_SEARCH_JINFAN_COUNT = 24

    /**
     * Code 25 is the only constant here without its own note. Keep 25 for it when adding new
     * codes.
     */
    const val USER_TAG_TYPE_QUICK_SEARCH_GESHI_COUNT = 25

    // 接龙快搜
    const val USER_TAG_TYPE_QUICK_SEARCH_JIELONG_COUNT = 26

    //辩析辞典快速搜索次数
    const val USER_TAG_TYPE_QUICK_SEARCH_BIANXI_COUNT = 27
}
