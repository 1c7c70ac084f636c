/*
 * Shows a lesson's knowledge points as an expandable list: onCreate takes the point list from the
 * "extra_data" argument, and initView builds the RecyclerView, its adapter and an empty view
 * before binding that list. bindKnowledgeList turns each point's buchong lines into child items,
 * then hands the groups to the adapter. A click on a child view toggles the point's isUse flag,
 * redraws the list and reports 0 through transHintInfoChanged.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.adapter.CourseKnowledgePointAdapter
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.CourseKnowledgePointBuchongInfo
import cn.telleto.android.digitize.pojo.CourseKnowledgePointInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppUiApi

/**
 *  知识点简介
 */
class CourseKnowledgePointFragment :BaseFragment() {
    
    /*课本知识点*/
    private var knowledgePoints:ArrayList<CourseKnowledgePointInfo>? = null
    
    /**
     * Set by the host. It is invoked with 0 on every child-view click before the item is toggled.
     * If it is left null, clicks only toggle.
     */
    var transHintInfoChanged:((Long)->Unit)?=null
    
    override fun getLayoutId(): Int {
        return R.layout.fragment_course_knowledge_point
    }
    
    override fun initListener() {
    }
    
    override fun initView() {
    
        requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(context)
        // The adapter receives the activity-scoped LessonViewModel, so it shares that model with
        // the hosting activity and its other fragments.
        adapter = CourseKnowledgePointAdapter(lessonViewModel)
        requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        
        // The adapter shows this view whenever the bound list is empty, for example when no
        // "extra_data" argument was given.
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.layout_list_empty,null)
        emptyView.setBackgroundColor(WelderexAppUiApi.getCompatColor(R.color.base_white))
        emptyView.findViewById<TextView>(R.id.tv_empty).text = getString(R.string.video_knowledge_empty)
        adapter?.setEmptyView(emptyView)
        
        // onCreate has already run, so this binds the list taken from the arguments. It has to
        // come after the adapter is created, because binding goes through the adapter.
        bindKnowledgeList(knowledgePoints)
    }
    
    private val lessonViewModel by activityViewModels<LessonViewModel>()
    
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            knowledgePoints =
                it.getParcelableArrayList("extra_data")
        }
    }
    
    private var adapter:CourseKnowledgePointAdapter? = null
    
    /**
     * Each point's buchong entries are copied, in order, into new child items, and the result
     * replaces that point's subItems. Calling this again rebuilds the children from buchong
     * instead of appending to them.
     */
    fun bindKnowledgeList(knowledgeList:ArrayList<CourseKnowledgePointInfo>?) {
        val nameGroup = ArrayList<CourseKnowledgePointInfo>()
        knowledgeList?.forEach {
            val buchong = with(ArrayList<CourseKnowledgePointBuchongInfo>()) {
                val lines = it.buchong
                // A point with no buchong gets an empty child list. For lines ["a","b"] the
                // children hold "a" and "b<br>".
                if (lines != null) {
                    (0 until lines.size).forEach { index ->
                        CourseKnowledgePointBuchongInfo().let { info ->
                            /*最后一条末尾追加"<br>"换行*/
                            if (index==lines.size- 1) {
                                info.info = "${lines[index]}<br>"
                            }else info.info = lines[index]
                            add(info)
                        }
                    }
                }
                this
            }
            it.subItems = buchong
            nameGroup.add(it)
        }
        
        // Before initView the adapter is null, so the list is silently dropped. The click listener
        // is re-registered on every bind.
        adapter?.setNewData(nameGroup as List<MultiItemEntity>)
        adapter?.setOnItemChildClickListener {
                adapter,_,position ->
            transHintInfoChanged?.let {
                    block ->
                block(0)
            }
            adapter.let {
                it as CourseKnowledgePointAdapter
                val item = it.data[position] as CourseKnowledgePointInfo
                if(!item.isUse){
                    item.isUse = true
                }else{
                    item.isUse = false
                }
                // The whole list is refreshed, not just the row that changed.
                it.notifyDataSetChanged()
            }
        }
    }
}
