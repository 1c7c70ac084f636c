package welderex.hub

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import cn.telleto.android.digitize.wys_modern_russian.R

/** Icons of the reading history screen's top bar. */
object ReadHistoryIcons {

    /** The back icon of the top bar's navigation button. */
    val icon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_common_back), contentDescription = null)
    }
}
