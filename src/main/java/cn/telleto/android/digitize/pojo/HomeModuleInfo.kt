package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A home module (a course, column or product) as the home structure and the price list describe
 * it: its dtype and grant, its intro entry ("items" of the structure) and its price entry
 * ("purchasable_items" of the price list). Field names follow the JSON keys.
 */
class HomeModuleInfo {
    var dtype: String? = null
    var grant: String? = null
    var introInfo: HomeModuleIntroInfo? = null
    var priceInfo: HomeModulePriceInfo? = null

    /** Content key and parent dtype of the intro entry. */
    val key: String? get() = introInfo?.key
    val parent: String? get() = introInfo?.parent

    /** One module entry of the home structure. Flags are 0/1; a missing flag is null. */
    open class HomeModuleIntroInfo : MultiItemEntity {
        var id: String? = null
        /** Key of the module's content (dictionary/source prefix). */
        var key: String? = null
        var dtype: String? = null
        var dtypeName: String? = null
        var grant: String? = null
        /** "1" web module, "2" course, "4" product, "7" reading package. */
        var category: String? = null
        /** dtype of the module this one belongs to, if any. */
        var parent: String? = null
        var title: String? = null
        var introduction: String? = null
        var subtitle: String? = null
        var cover: String? = null
        var bookId: String? = null
        var goodsid: Int = 0
        var cdb: Int = 0
        /** Number of entries of the module; its study progress counts against it. */
        var total: Int? = null
        var isFree: Int? = null
        var isActivate: Int? = null
        var isExclusive: Int? = null
        var isFreeDownload: Int? = null
        var isVipGrant: Int? = null
        /** Lesson ids open without purchase. */
        var free: List<String>? = null
        var trialcourse: List<String>? = null
        var gate: String? = null
        var list_path: String? = null
        var recommend_path: String? = null
        /** Image shown at the top of the module's detail screen. */
        var banner: String? = null
        var buyConfirmText: String? = null
        var broadcastText: String? = null
        var broadcastColor: String? = null
        var broadcastFontSize: String? = null
        var broadcastFontStyle: String? = null
        /** Shown count text the lesson list fills in. */
        var customer: String? = null
        /** The lesson category of the home's lesson finder this module is listed under. */
        var homeFindLesson: HomeFindLesson? = null
        /** Selection state in the column editor. */
        var checked: Boolean = false

        override fun getItemType(): Int = 0

        /**
         * Row kind on the home lesson tab: 2 a group header, 3 a module with its banner, 4 a
         * module row (0 elsewhere).
         */
        var layoutItemType: Int = 0
        /** Group of the home lesson tab a header stands for ("other" lists the remaining modules). */
        var groupKey: String? = null
        /** dtypes of the modules in a header's group. */
        var childDtypes: List<String>? = null
        /** Press and publisher lines of a book module, as the product list shows them. */
        var press: String? = null
        var publisher: String? = null
    }

    /** One price entry: its options (quantity_subs) and the plain prices the lesson pages show. */
    class HomeModulePriceInfo {
        var dtype: String? = null
        var price: String? = null
        var vip_price: String? = null
        var purchase_details: String? = null
        /** Grants this product includes. */
        var dependence: List<String>? = null
        /** Product name shown in the purchase-success dialog. */
        var title: String? = null
        var quantity_subs: List<HomeModulePriceSubInfo>? = null

        /** One purchase option and how the purchase page draws it. */
        class HomeModulePriceSubInfo {
            /** "onetime" or "autopay". */
            var payType: String? = null
            var ctype: List<String>? = null
            var price: Double = 0.0
            var priceOriginal: Double = 0.0
            var priceText: String? = null
            var quantity: Int = 0
            var unlimited: Boolean = false
            var upcoupon: Boolean = false
            var needLogin: Boolean = false
            var select: Boolean = false
            var buyConfirmText: String? = null
            var broadcastText: String? = null
            var broadcastColor: String? = null
            /** Grant this option buys. */
            var grant: String? = null
            /** The upgrade offer that replaces this option for holders of the V5 grant "2051072". */
            var upgrade: HomeModulePriceSubInfo? = null
            /** True when the upgrade is withheld from users who already had the discount upgrade. */
            var upcouponLimit: Boolean? = null
            var limitTimePurchaseCouponPrice: Int = 0
            var limitTimePurchaseInfo: String? = null
            var priceOriginalText: String? = null
            var priceColor: String? = null
            var priceFontSize: Float? = null
            var priceStyle: String? = null
            var priceUnitType: String? = null
            var priceUnitText: String? = null
            var priceUnitColor: String? = null
            var priceUnitFontSize: Float? = null
            var priceUnitStyle: String? = null
            var priceName: String? = null
            var priceNameColor: String? = null
            var priceNameFontSize: Float? = null
            var priceNameStyle: String? = null
            var priceInfo: String? = null
            var priceInfoColor: String? = null
            var priceInfoSelectedColor: String? = null
            var priceInfoFontSize: Float? = null
            var priceInfoStyle: String? = null
            var priceTip: String? = null
            var priceRecommend: String? = null
        }
    }

    /**
     * A lesson package's index ("index.json"): the server folder of its files (host) and the
     * files it holds (file_list). pathMap, filled by the reader, maps a page's path to its entry.
     */
    class HomeModuleLessonIndexInfo {
        var host: String? = null
        var file_list: List<String>? = null
        var pathMap: Map<String, String>? = null
    }
}
