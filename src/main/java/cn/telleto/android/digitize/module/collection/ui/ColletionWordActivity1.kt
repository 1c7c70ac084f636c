/*
 * An activity on the binding base that obtains its CollectionViewModel lazily through its own
 * ViewModelProvider. It resolves views by id through a map cache that stores only successful
 * lookups.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.view.View

import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel

import welderex.hub.BindingConfig
import welderex.hub.ViewModelFactory

/**
 * 自定义收藏本的单词列表界面（尚未实现）
 */
class ColletionWordActivity1 : BaseBindingActivity() {

    /**
     * Maps view ids to views already found, so repeated lookups skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private val viewModel: CollectionViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(CollectionViewModel::class.java)
    }

    override fun loadData() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        TODO("Not yet implemented")
    }

    /**
     * Only found views are cached, so an id missing now is searched again on the next call.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

    override fun getBindingConfig(): BindingConfig? {
        TODO("Not yet implemented")
    }
}
