/*
 * Keeps process-wide lesson state in a companion object and answers whether the user holds a
 * grant, falling back on membership and on lessonConfig's extra VIP grants. Each check asks
 * WelderexAppAuthApi, and on failure with dialogs enabled passes the request to
 * authRequestCallback, so no prompt appears until that callback is set. A null lessonConfig means
 * a null default grant and no extra grants.
 */
package welderex.hub

import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.lesson.module.fwl.LessonUnitListActivity
import com.welderex.lib.lesson.pojo.LessonConfig
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class LessonConfigHolder {
    companion object AuthChecker {
        /**
         * Host-supplied prompt that receives the grant, grade id, VIP flag, from-lesson flag and a
         * callback to run afterwards.
         */
        var authRequestCallback: ((String?, Int?, Boolean, Boolean, (() -> Unit)?) -> Unit)? = null
        var bitmapCallback: ((Bitmap) -> Unit)? = null
        var sessionCache: SubscriptionManager? = null
        var lessonConfig: LessonConfig? = null
        var lastLink: String? = null
        var extraJson: JSONObject? = null
        var activeToken: String? = null

        private val TAG: String by lazy { this::class.java.simpleName }

        /**
         * Grants that count as membership in checkAnyGrant and checkGrantWithExtras: the app
         * membership grant and one fixed id.
         */
        private val membershipGrants: Array<String> = arrayOf(
            WelderexAppEnvApi.appMembershipGrant,
            "2100481",
        )

        /**
         * Picks one of two bundled font assets based on the app type id.
         */
        fun getFontPath(): String = if (WelderexAppEnvApi.atypeId == 8012) {
            "font/wys_ehhe.ttf"
        } else {
            "font/wys_fycd.ttf"
        }

        fun authorizeWithCallback(
            showDialog: Boolean,
            gradeId: Int? = null,
            fromLesson: Boolean = false,
            targetGrant: String? = null,
            callback: (() -> Unit)? = null
        ): Boolean {
            // targetGrant overrides the config's real grant, yet authorization passes if either of
            // the two is authorized; isVip is true when no config is loaded.
            val grant = targetGrant ?: lessonConfig?.getRealGrant()
            val isVip = lessonConfig?.isVipGrant ?: true
            val isAuth = WelderexAppAuthApi.isAuthorize(grant, true) ||
                    WelderexAppAuthApi.isAuthorize(lessonConfig?.getRealGrant(), true)
            if (!isAuth && showDialog) {
                authRequestCallback?.invoke(grant, gradeId, isVip, fromLesson, callback)
            }
            return isAuth
        }

        fun isVipAuthorized(
            grantToCheck: String?,
            showDialog: Boolean,
            gradeId: Int?,
            callback: (() -> Unit)?,
        ): Boolean {
            val vipGrant = WelderexAppEnvApi.appMembershipGrant
            val orderInfo = WelderexAppAuthApi.getOrderInfo(vipGrant)
            val isMember = WelderexAppAuthApi.isAuthorize(orderInfo, true)
            // For that one grant id, membership counts only with an order ettl of 0 or with the
            // book-scan one-year membership; any other id accepts any active membership.
            val extraGrants = if (grantToCheck == "5116") {
                (isMember && orderInfo?.ettl == 0L) ||
                        WelderexAppAuthApi.isOneYearMembershipFromBookScan()
            } else {
                isMember
            }

            // Without membership, any authorized extra VIP grant passes; a null config or a null
            // list gives false through the == true comparison.
            var isAuth = if (extraGrants) true else lessonConfig?.extraVipGrant?.any {
                WelderexAppAuthApi.isAuthorize(it, true)
            } == true

            if (!isAuth && showDialog) {
                // The prompt always requests the app membership grant as VIP, not grantToCheck.
                authRequestCallback?.invoke(vipGrant, gradeId, true, false, callback)
            }
            return isAuth
        }

        fun isAuthorizedGrant(grant: String?): Boolean =
            isVipAuthorized(grant, false, null, null)

        /**
         * Applies the same ettl-of-0 membership test that isVipAuthorized uses for the special
         * grant id.
         */
        fun isOneYearMembership(): Boolean {
            val orderInfo = WelderexAppAuthApi.getOrderInfo(WelderexAppEnvApi.appMembershipGrant)
            return WelderexAppAuthApi.isAuthorize(orderInfo, true) && orderInfo?.ettl == 0L
        }

        fun checkAnyGrant(
            grants: Array<String>,
            callback: (() -> Unit)?,
        ) {
            val membershipGrant = grants.firstOrNull { it in membershipGrants }
            val isVip = membershipGrant != null
            val union = grants.any { WelderexAppAuthApi.isAuthorize(it, true) }
            // If any grant is already authorized, nothing happens and callback is not invoked
            // here.
            if (!union) {
                authRequestCallback?.let {
                    // Prompts for the app membership grant when the list contains it, otherwise
                    // for the first grant in the list.
                    val grantToRequest =
                        if (grants.contains(WelderexAppEnvApi.appMembershipGrant)) {
                            WelderexAppEnvApi.appMembershipGrant
                        } else grants.first()
                    it.invoke(grantToRequest, null, isVip, false, callback)
                }
            }
        }

        fun checkGrantWithExtras(
            target: String,
            showDialog: Boolean,
            gradeId: Int? = null,
        ): Boolean {
            val isVip = target in membershipGrants
            var isAuth = WelderexAppAuthApi.isAuthorize(target, true)
            if (!isAuth) {
                val extras = lessonConfig?.extraVipGrant
                // Extra VIP grants only help when the target is itself a membership grant.
                if (isVip && !extras.isNullOrEmpty()) {
                    isAuth =
                        extras.any { WelderexAppAuthApi.isAuthorize(it, true) }
                }
            }
            if (!isAuth && showDialog) {
                authRequestCallback?.invoke(target, gradeId, isVip, false, null)
            }
            return isAuth
        }

        fun openLessonUnitList(dType: String?, activity: FragmentActivity, typeName: String?) {
            WelderexLogApi.nLog("openMediaPlaylistPage() activity=${activity::class.simpleName}")
            // dType and typeName are passed under these two extra keys.
            val intent = Intent(activity, LessonUnitListActivity::class.java).apply {
                putExtra("extra_key_dtype", dType)
                putExtra("extra_key_grant", typeName)
            }
            activity.startActivity(intent)
        }

        /** The lesson module's price detail as JSON text, as the Flutter lesson page asks for it (null until loaded). */
        val priceData: String? get() = PriceDetailCache.jsonRoot?.toString()
    }
}
