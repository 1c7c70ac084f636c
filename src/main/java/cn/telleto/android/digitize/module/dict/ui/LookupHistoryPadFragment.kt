/*
 * Shows the lookup history for the pad layout, placing the list or the edit fragment as a child in
 * one container. Events from a PadMainHomeViewModel drive the switch. An edit-mode value of true
 * shows the edit page and false shows the list. A refresh event always shows the list, which also
 * reloads it if it already exists. Both observers are registered in onCreate with this fragment as
 * owner. Views are cached per id, and the cache is emptied when the view is destroyed.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.Event
import welderex.hub.PadMainHomeViewModel

class LookupHistoryPadFragment : BaseFragment() {

    private var lookupEnglishFragment: LookupEnglishHistoryFragment? = null
    private var lookupEnglishEditFragment: LookupEnglishHistoryEditFragment? = null
    private val viewCache = mutableMapOf<Int, View>()
    private val viewModel by lazy {
        obtainViewModel(PadMainHomeViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_search_history_layout

    override fun parseArguments() {
        arguments?.getString("extra_gtype")
    }

    override fun initContent() {
        showHistoryFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null content, true or false, is handled below; null leaves the current child in place.
        viewModel.editModeEvent.observe(this, Observer { event ->
            when ((event as Event<*>).getContentIfNotHandled() as Boolean?) {
                true -> {
                    if (lookupEnglishEditFragment == null) {
                        lookupEnglishEditFragment = LookupEnglishHistoryEditFragment()
                    }
                    switchChildFragment(R.id.content_fl, lookupEnglishEditFragment!!)
                }
                false -> {
                    showHistoryFragment()
                }
                null -> {}
            }
        })

        // The event's content is ignored; any emission returns to the list.
        viewModel.refreshHistoryEvent.observe(this, Observer {
            showHistoryFragment()
        })
    }

    fun showHistoryFragment() {
        // A new list is switched in as is; only an existing instance is asked to reload before it
        // is shown again.
        if (lookupEnglishFragment == null) {
            lookupEnglishFragment = LookupEnglishHistoryFragment()
        } else {
            lookupEnglishFragment?.reloadData()
        }
        switchChildFragment(R.id.content_fl, lookupEnglishFragment!!)
    }

    override fun onResume() {
        super.onResume()
        // Reached with a null field before the list was ever shown, and then does nothing.
        lookupEnglishFragment?.reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the view hierarchy just destroyed. Clearing them makes the
        // next lookup search the new view.
        viewCache.clear()
    }

    override fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // getView() is null before the view is created and after it is destroyed, and then the
            // result is null and nothing is cached.
            view = getView()?.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
