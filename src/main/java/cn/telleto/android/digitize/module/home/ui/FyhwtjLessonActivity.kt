/*
 * Hosts a lesson screen with two tabbed pages (methods and knowledge) in a ViewPager2, plus a
 * search box that filters them. setupToolbar loads the lesson lists for the intent's dtype and id
 * on the IO dispatcher, then fills the title and search icon on the main thread. initView wires
 * the tabs, the pager adapter and the search controls. Every text change is sent through
 * createDebouncer to the adapter's applyFilter.
 */
package cn.telleto.android.digitize.module.home.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ActivityStackManager
import welderex.hub.AppViewModelFactory
import welderex.hub.FyhwtjPagerAdapter
import welderex.hub.createDebouncer
import welderex.hub.increaseViewPagerTouchSlop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FyhwtjLessonActivity :BaseActivity(), TextWatcher {
	
	override fun setupToolbar() {
		launch(Dispatchers.Main) {
			withContext(Dispatchers.IO) {
				// The toolbar waits for this load to finish, so the title and pageTag read the
				// freshly built homeLessonInfo.
				lessonViewModel.buildHomeLessonLists(dtype, extraId)
			}
			findViewById<TextView>(R.id.tv_toolbar_title).text =
				lessonViewModel.homeLessonInfo?.title
			WelderexLogApi.error("tv_toolbar_title","${
				findViewById<TextView>(R.id.tv_toolbar_title).textSize
			}  ${
				findViewById<TextView>(R.id.tv_toolbar_title).paint.textSize
			}")
			findViewById<ImageView>(R.id.iv_toolbar_right1).setImageResource(R.drawable.nav_search)
			findViewById<ImageView>(R.id.iv_toolbar_right1).visibility = View.VISIBLE
			findViewById<ImageView>(R.id.iv_toolbar_right1).setOnClickListener {
				findViewById<EditText>(R.id.search_view).requestFocus()
			}
			/*添加默认页面标签*/
			pageTag = "app_41_${lessonViewModel.homeLessonInfo?.title}"
		}
	}
	
	/*导航页中，显示的维度*/
	private val tabNameMap = LinkedHashMap<String,String>()
	
	private val lessonViewModel by lazy {
		ViewModelProvider(this,
			AppViewModelFactory())[LessonViewModel::class.java]
	}
	
	override fun initView() {
		
		// The LinkedHashMap keeps insertion order, and that order fixes the page and tab order:
		// index 0 is methods, index 1 is knowledge.
		tabNameMap["content_methods"] = getString(R.string.fyhwtj_tab_methods)
		tabNameMap["content_knowledge"] = getString(R.string.fyhwtj_tab_knowledge)
		
		 findViewById<ViewPager2>(R.id.vp_fyhwtj_pager).increaseViewPagerTouchSlop()
		// offscreenPageLimit 2 keeps both pages alive while the user swipes. The page-change
		// callback adds nothing beyond the default.
		findViewById<ViewPager2>(R.id.vp_fyhwtj_pager).apply {
			/*适配器*/
			adapter = pagerAdapter
			/*默认预加载*/
			offscreenPageLimit = 2
			/*选中页面*/
			registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback() {
				override fun onPageSelected(position:Int) {
					super.onPageSelected(position)
				}
			})
		}.also {
			pagerAdapter.run {
				// The adapter's page set comes from this map, so it must be assigned before the
				// initial page is chosen.
				filterMap = tabNameMap
				notifyDataSetChanged()
			}
			pagerAdapter.dtype = dtype
			pagerAdapter.id = extraId
			// The extra_child_key extra picks the initial tab. For example, "content_knowledge"
			// gives index 1 and opens the knowledge page. A missing or unknown key gives -1, and
			// the pager stays on page 0.
			var ioc = tabNameMap.keys.indexOf(childKey)
			if(ioc!=-1) {
				findViewById<ViewPager2>(R.id.vp_fyhwtj_pager).currentItem = ioc
			}
			/*tab初始化*/
			TabLayoutMediator(findViewById<TabLayout>(R.id.tab_fyhwtj),
				findViewById<ViewPager2>(R.id.vp_fyhwtj_pager))
			{
					// The label is looked up through the key at that position: position 0 gives
					// "content_methods" and its methods string.
					tab,position ->
				tab.text = tabNameMap[tabNameMap.keys.toList()[position]]
				Unit
			}.attach()
		}
		
		findViewById<ImageView>(R.id.iv_input_del).setOnClickListener({findViewById<EditText>(R.id.search_view).setText("")})
		findViewById<TextView>(R.id.tv_search_cancle).setOnClickListener({
			// The search box is not cleared here. After a 300 ms pause the keyboard is hidden and
			// the whole activity is closed.
			launch {
				delay(300)
				WelderexAppKeyboardApi.hideKeyboard(findViewById<EditText>(R.id.search_view))
				ActivityStackManager.instance.finishActivity(this@FyhwtjLessonActivity)
			}
		})
		findViewById<EditText>(R.id.search_view).addTextChangedListener(this@FyhwtjLessonActivity)
	}
	
	override fun getLayoutId():Int {
		return R.layout.activity_fyhwtj_lesson_layout
	}
	
	
	/*dtype名称*/
	private val dtype:String? by lazy {
		intent.getStringExtra("extra_dtype")
	}
	
	/*dtype的id值*/
	private val extraId:String? by lazy {
		intent.getStringExtra("extra_id")
	}
	
	
	/*默认选中的tab key*/
	private val childKey:String? by lazy {
		intent.getStringExtra("extra_child_key")
	}
	
	val pagerAdapter:FyhwtjPagerAdapter by lazy {
		FyhwtjPagerAdapter(this@FyhwtjLessonActivity)
	}
	
	override fun beforeTextChanged(s:CharSequence?,start:Int,count:Int,after:Int) {
	}
	
	override fun onTextChanged(s:CharSequence?,start:Int,before:Int,count:Int) {
		// The raw text, including an empty string after the delete icon clears the box, is passed
		// to applyFilter through the debouncer.
		createDebouncer(this@FyhwtjLessonActivity,pagerAdapter::applyFilter).invoke(s.toString())
		// The clear icon is shown only while the box holds text.
		findViewById<ImageView>(R.id.iv_input_del).visibility =
			if(s.isNullOrEmpty()) View.GONE else View.VISIBLE
	}
	
	override fun afterTextChanged(s:Editable?) {
	}
	
}
