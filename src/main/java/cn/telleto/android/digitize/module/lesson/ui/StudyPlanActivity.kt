/*
 * Lists the user's review plans from DBReviewApi.getReviewSourceList(), one row a plan with its
 * title and its word count and daily limit; tapping a row starts ReviewStudyActivity with the
 * plan's indexkey as "extra_book_id". The list is built in initView and rebuilt in onResume, so
 * plans changed on other screens show on return.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The user's review plans, one row a plan (title; words and words a day); a row opens the plan's
 * word review (ReviewStudyActivity).
 */
class StudyPlanActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_study_plan

    override fun initView() {
        super.initView()
        findCachedView(R.id.iv_back)?.setOnClickListener { closePage() }
        (findCachedView(R.id.tv_toolbar_title) as? TextView)?.setText(R.string.study_plan_title)
        val list = findCachedView(R.id.recycle_view) as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = PlanAdapter(DBReviewApi.getReviewSourceList())
    }

    /**
     * A new adapter over a fresh query replaces the old one, because PlanAdapter holds a fixed
     * list and has no way to update it.
     */
    override fun onResume() {
        super.onResume()
        (findCachedView(R.id.recycle_view) as RecyclerView).adapter = PlanAdapter(DBReviewApi.getReviewSourceList())
    }

    /**
     * Inner so that rows can use the activity's getString and startActivity.
     */
    private inner class PlanAdapter(val plans: List<ReviewCategoryChildBean>) : RecyclerView.Adapter<PlanHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PlanHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_study_plan, parent, false))

        override fun getItemCount() = plans.size

        override fun onBindViewHolder(holder: PlanHolder, position: Int) {
            val plan = plans[position]
            // An untitled plan shows its key; with neither, the title is empty.
            holder.title.text = plan.title ?: plan.indexkey ?: ""
            holder.info.text = getString(R.string.exam_plan_info, plan.count, plan.limit)
            holder.itemView.setOnClickListener {
                val intent = Intent(this@StudyPlanActivity, ReviewStudyActivity::class.java)
                // A null indexkey reaches ReviewStudyActivity as an empty key, since it reads the
                // extra with orEmpty().
                intent.putExtra("extra_book_id", plan.indexkey)
                startActivity(intent)
            }
        }
    }

    private class PlanHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_plan_title)
        val info: TextView = view.findViewById(R.id.tv_plan_info)
    }
}
