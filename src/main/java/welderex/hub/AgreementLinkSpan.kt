/*
 * A text span that opens the autopay agreement web page for the given pageType when tapped, and
 * draws its text white with no underline.
 */
package welderex.hub

import android.app.Activity
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

class AgreementLinkSpan(private val activity: Activity, private val pageType: Int) :
    ClickableSpan() {
    override fun onClick(widget: View) {

        // The page address combines pageType, the "autopay_agreement?" fragment and the
        // environment client id; pageType is passed again as text when the page is shown.
        val url = RequestHelper.RequestParams.buildAboutUrl(
            pageType,
            "autopay_agreement?",
            WelderexAppEnvApi.clientId
        )
        WelderexUserPolicyApi.showWebPage(activity, url, null, pageType.toString())
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.setColor(Color.parseColor("#FFFFFF"))
    }
}
