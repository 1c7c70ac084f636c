/*
 * Shows one tab of saved collection categories as a list with a footer holding an add button and a
 * word or sentence hint. The type and group come from the fragment arguments read in onCreate, and
 * initView and the ValidateCollectionNameLambda depend on them. getData loads categories from
 * FavoriteCollectionRepo on the IO dispatcher, filters them, and hands them to the adapter on the
 * main thread. Changes from the activity-scoped CollectionHomeViewModel trigger reloads or a new
 * highlighted category. getData keeps one load job at a time, so a newer call cancels the older
 * one.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionItemInfoAdapter
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ClickActionListener3
import welderex.hub.CollectionHomeViewModel
import welderex.hub.CollectionItemClickListener
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.createDestinationChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionContentFragment : BaseFragment() {

    /**
     * Read from the "type" argument, and null falls back to 1 wherever it is used; 1 selects the
     * word hint in the footer, and any other value selects the sentence hint.
     */
    private var type: Int? = null
    private var categoryType: String? = null
    private var categories: MutableList<FavoriteCategory>? = null
    private var adapter: CollectionItemInfoAdapter? = null
    /**
     * Kept so that each getData call can cancel the previous load before starting its own.
     */
    private var loadJob: Job? = null

    fun getData(type: Int) {
        this.type = type
        WelderexLogApi.info(logTag(),"getdata() type = $type")
        // Cancelling first stops an older, slower query from replacing the result of a newer one.
        loadJob?.cancel()
        // Runs in the view model's scope, so the load belongs to the shared view model and not to
        // this view.
        loadJob = viewModel().viewModelScope.launch(Dispatchers.Main) {
            val categoriesResult = withContext(Dispatchers.IO) {
                val list = FavoriteCollectionRepo.getCategoryList(type, categoryType.toString()) as MutableList<FavoriteCategory>
                val fresh: MutableList<FavoriteCategory> = ArrayList()
                // fids 1000 and 1001 are left out of the list
                for (category in list) {
                    if (category.fid != 1000 && category.fid != 1001) {
                        fresh.add(category)
                    }
                }
                fresh
            }
            WelderexLogApi.info(logTag(),"getCollectionList() type = $type,result=${categoriesResult?.joinToString(",")}")
            // Only a job that is still active publishes its result; otherwise the filtered list is
            // emptied and dropped.
            if (isActive) {
                // The cached list and the adapter get the same list instance.
                categories = categoriesResult
                @Suppress("UNCHECKED_CAST")
                adapter?.setNewData(categoriesResult as MutableList<Any>?)
            } else {
                categoriesResult.clear()
            }
        }
    }

    override fun reloadData(): Unit = createDestinationChannel(viewModel().viewModelScope, ::getData).invoke(type ?: 1)

    override fun getLayoutId(): Int = R.layout.fragment_collection_list

    override fun initView() {

        val linearLayoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycle_view).run {
            layoutManager = linearLayoutManager
            // The adapter takes the type at creation, so onCreate must have set the type before
            // initView runs.
            adapter = CollectionItemInfoAdapter(type).also {
                this@CollectionContentFragment.adapter = it
            }
        }

        // 为Item设置Footer一直显示添加按钮视图
        val footerView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_footer_collection, requireView().findViewById<RecyclerView>(R.id.recycle_view), false)
        adapter?.run {
            addFooterView(footerView)
        }
        // For example, a type of 2 hides the word hint and shows the sentence hint.
        if (type != 1) {
            footerView.findViewById<LinearLayout>(R.id.ll_tab_word_hint).visibility = View.GONE
            footerView.findViewById<LinearLayout>(R.id.ll_tab_sentence_hint).visibility = View.VISIBLE
        } else {
            footerView.findViewById<LinearLayout>(R.id.ll_tab_word_hint).visibility = View.VISIBLE
            footerView.findViewById<LinearLayout>(R.id.ll_tab_sentence_hint).visibility = View.GONE
        }
        footerView.findViewById<LinearLayout>(R.id.add_collection_btn).setOnClickListener(
            ClickActionListener3(this, 0)
        )

        adapter?.setOnItemClickListener(CollectionItemClickListener(this))

        // Every emission reloads the list, and onCreate adds a second observer on the same
        // channel; the later getData call cancels the earlier job, so one result is applied.
        viewModel()?.collectionChanged?.observe(viewLifecycleOwner) {
            val `value`: Int = it.value!!.toInt()
            reloadData()
        }
        viewModel()?.homeCollectShow?.observe(viewLifecycleOwner) {
            WelderexLogApi.info(logTag(),"viewModel.homeCollectShow it = ${it.value!!.toInt()}")
            val `value`: Int = it.value!!.toInt()
            // Only the value 2 triggers a reload; other values are only logged.
            if (value == 2) {
                reloadData()
            }
        }
        // The second part of the pair becomes the adapter's selected fid, and the whole list is
        // redrawn to move the highlight.
        viewModel().selectedCategory.observe(viewLifecycleOwner) {
            val value = it.value
            value?.let {
                adapter?.run {
                    selectedFid = value.second
                    notifyDataSetChanged()
                }
            }
        }

        // Initial load, and it needs the adapter created above to exist before results arrive.
        getData(type ?: 1)
    }

    /**
     * An empty name is ignored; a null result from createCategory is treated as a duplicate name
     * and shows a toast. The type must already be set from arguments, or the non-null assertion
     * throws.
     */
    class ValidateCollectionNameLambda(private val fragment: CollectionContentFragment) : Function1<String, Unit> {
        override fun invoke(collectionName: String) {
            if (!TextUtils.isEmpty(collectionName)) {
                val type = fragment.type!!
                val category = FavoriteCollectionRepo.createCategory(type, collectionName)
                if (category == null) {
                    WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.run {
            // These runs before super.onCreate, so the fields are filled in before any view
            // callback reads them.
            type = getInt("type")
            categoryType = getString("gtype")
        }
        // This observer uses the fragment's own lifecycle, so it keeps reloading while the view is
        // torn down and rebuilt.
        viewModel().collectionChanged.observe(this, Observer {
            getData(type ?: 1)
        })
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        WelderexLogApi.error(logTag(), "onDestroyView()")
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle keys "type" and "gtype" must match the keys read in onCreate.
         */
        fun create(type: Int, gtype: String): CollectionContentFragment {
            val fragment = CollectionContentFragment()
            val bundle = Bundle().apply {
                putInt("type", type)
                putString("gtype", gtype)
            }
            fragment.arguments = bundle
            return fragment
        }

        /** Read (unused) by ClickActionListener3's add-collection branch. */
        const val DEFAULT_TYPE = 0
    }

    /** The word-book channels shared by the screens of the host activity. */
    fun viewModel(): CollectionHomeViewModel =
        ViewModelProvider(requireActivity())[CollectionHomeViewModel::class.java]
}
