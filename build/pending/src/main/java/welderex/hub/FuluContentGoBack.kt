package welderex.hub

import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity

/** The toolbar's back button: leaves the content pages. */
fun FuluContentWebActivity.goBack() = closePage()
