package welderex.hub

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/** Home page "reference info" entry: counts the visit and opens the reference info screen. */
class ReferInfoClickListener(
    private val homeView: View,
    private val fragment: Fragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsTracker.instance.push(fragment.getString(R.string.title_fulu_ckxx), "app_010_")
        fragment.startActivity(Intent(homeView.context, FuluCkxxActivity::class.java))
    }
}
