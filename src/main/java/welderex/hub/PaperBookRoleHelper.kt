package welderex.hub

import android.widget.Toast
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppStringApi

/**
 * Tells a reader without the paper book role (free daily pages of [typeCode] used up, no
 * purchase) what the free use allows. Buying is not offered here.
 */
object PaperBookRoleHelper {
    fun handle(typeCode: Int, fragment: Fragment) {
        val context = fragment.context ?: return
        val text = DailyFreeQuota.getLimitDescription(typeCode)
            ?: context.getString(R.string.paper_book_no_role)
        Toast.makeText(context, WelderexAppStringApi.text2Html(text), Toast.LENGTH_LONG).show()
    }
}
