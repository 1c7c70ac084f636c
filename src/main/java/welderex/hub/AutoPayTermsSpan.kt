/*
 * A clickable text span that opens the auto-pay service terms web page for termsType, with its
 * text drawn white and not underlined.
 */
package welderex.hub

import android.app.Activity
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

class AutoPayTermsSpan(private val activity: Activity, private val termsType: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        // termsType is used both to build the page URL and, as a string, as the last argument to
        // showWebPage.
        val url = RequestHelper.RequestParams.buildAboutUrl(termsType, "autopay_service_terms?", WelderexAppEnvApi.clientId)
        WelderexUserPolicyApi.showWebPage(activity, url, null, termsType.toString())
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#FFFFFF")
    }

}
