/*
 * Binds the menu layout to PadMainHomeViewModel, with the nav controller passed as an extra
 * binding parameter. Its only behaviour is to collapse the menu when an unhandled item-selected
 * event arrives. Views are cached per view lifetime, and the cache is cleared in onDestroyView.
 */
package cn.telleto.android.digitize.module.pad

import android.view.View
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.DBConfig
import welderex.hub.Event
import welderex.hub.PadMainHomeViewModel
import kotlinx.coroutines.launch

class MenuPadFragment : BaseBindingFragment() {

    /**
     * Touching menuViewModel here obtains the view model lazily on first use, so the binding and
     * the observer share one instance.
     */
    override fun getBindingConfig(): DBConfig = DBConfig(
        R.layout.fragment_menu_pad,
        menuViewModel
    ).also {
        it.addBindingParam(47, getNavController())
    }

    private val viewCache = mutableMapOf<Int, View>()

    private val menuViewModel by lazy { obtainViewModel(PadMainHomeViewModel::class.java) }
    private val collectionViewModel by lazy { obtainViewModel(CollectionViewModel::class.java) }

    override fun initData() {

    }

    override fun initView() {
        // The event's handled flag is only read here, so every unhandled emission posts a
        // collapsed state.
        menuViewModel.menuItemSelected.observe(viewLifecycleOwner) {
            if(!it.handled){
                menuViewModel.menuExpanded.postValue(Event(false))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        launch {
            refreshOnResume()
        }
    }

    private suspend fun refreshOnResume() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Null lookups are not cached, and cached entries last until onDestroyView.
     */
    override fun findViewCached(id: Int): View? = viewCache[id] ?: view?.findViewById<View>(id)
        ?.also {
        viewCache[id] = it
    }

}
