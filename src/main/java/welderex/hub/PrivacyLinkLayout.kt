package welderex.hub

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.welderex.policy.api.WelderexUserPolicyApi

/**
 * A row of agreement/privacy links. Each child whose tag is a String (the link's address) opens
 * that link when clicked (ClickActionDispatcher type 5), once [onPrivacyRequest] answers true.
 */
class PrivacyLinkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The link of the last clicked child; null when that child's tag was not a link. */
    @JvmField
    var clickedLink: String? = null

    /** Asked before a link opens; false keeps it closed (e.g. the privacy prompt was declined). */
    var onPrivacyRequest: () -> Boolean = { true }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child.tag is String) child.setOnClickListener(ClickActionDispatcher(this, 5))
    }

    companion object {
        /** Opens [link] in a web page from [layout]'s context. */
        @JvmStatic
        fun openLink(layout: PrivacyLinkLayout, link: String) {
            WelderexUserPolicyApi.showWebPage(layout.context, link, null, null)
        }
    }
}
