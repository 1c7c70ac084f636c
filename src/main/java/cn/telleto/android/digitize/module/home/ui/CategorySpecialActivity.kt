/*
 * Declares a BaseActivity subclass that overrides initData, getLayoutId and setupViews, the same
 * three hooks the definition-display activity fills in.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.module.base.BaseActivity

class CategorySpecialActivity : BaseActivity() {

    override fun initData() {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

    override fun setupViews() {
        TODO("Not yet implemented")
    }


}
