/*
 * Lets the user pick a role and then, depending on that role, a school stage and/or a grade. Each
 * choice is stored in UserRoleViewModel.labelInfo. Three UserInfoChipAdapter lists are bound into
 * the layout. Their click listeners move the highlight, then post which lists to show (gradesLive,
 * childStagesLive) and whether the choice is complete (roleUploadedLive). countLive carries the
 * role's index and drives the subtitle set up in onCreate.
 */
package cn.telleto.android.digitize.module.init.ui

import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.databinding.ActivityUserInfoCollectBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AdapterListeners
import welderex.hub.BindingConfig
import welderex.hub.ClickActionListener2
import welderex.hub.CloseClickListener
import welderex.hub.UserInfoChipAdapter
import welderex.hub.UserRoleViewModel
import kotlinx.android.synthetic.main.activity_user_info_collect.*

class UserInfoCollectActivity : BaseBindingActivity() {

    companion object {

        private const val PAGE_FROM_DEFAULT = 0

    }

    // Read from extra_page_from. NavigateToMainAction checks it, and only the default 0 leads to
    // the home screen.
    var pageFrom = PAGE_FROM_DEFAULT

    override fun readIntentExtras() {
        pageFrom = intent.getIntExtra("extra_page_from", PAGE_FROM_DEFAULT)
    }

    override fun setupListeners() {
        roleAdapter.clickListener = object : AdapterListeners.OnItemChildClickListener {

            override fun onItemChildClick(position: Int, view: View) {
                // Negative positions are dropped before any state changes. The items get below
                // still expects a position within the list.
                if (position < 0) {
                    return
                }
                with(roleAdapter) {
                    // The whole list is redrawn so the previous chip loses its highlight before
                    // the view model is updated.
                    selectedIndex = position
                    notifyDataSetChanged()
                }

                roleAdapter.items?.get(position)?.let { userRole ->
                    with(viewModel) {
                        // a new role resets the stage and grade chosen before
                        labelInfo.role = userRole
                        labelInfo.grade = null
                        labelInfo.schoolStage = null
                        // The role's index in userTypes, or -1 if it is absent, which falls to the
                        // else branch. For example, index 2 shows only the first three grades.
                        val roleCount = userTypes.indexOf(userRole)
                        countLive.postValue(roleCount)
                        schoolStageFlag = false
                        roleInfoUploadedFlag = false
                        roleUploadedLive.postValue(false)

                        // the role decides which of the follow-up lists are shown
                        when (roleCount) {
                            // Index 0 asks for the child's school stage first: grades are hidden,
                            // stages are shown, and completion waits for a stage to be picked.
                            0 -> {
                                gradesLive.postValue(null)
                                childStagesLive.postValue(stageNames)
                                roleInfoUploadedFlag = true
                                schoolStageFlag = true
                                roleUploadedLive.postValue(false)
                            }

                            1 -> {
                                gradesLive.postValue(gradeNames)
                                childStagesLive.postValue(null)
                                roleInfoUploadedFlag = true
                            }

                            2, 3 -> {
                                // subList(0, 3) needs at least three gradeNames, or it throws
                                // IndexOutOfBoundsException.
                                gradesLive.postValue(gradeNames.subList(0, 3))
                                childStagesLive.postValue(null)
                                roleInfoUploadedFlag = true
                            }

                            // These roles need no further list, so the choice counts as complete
                            // at once.
                            4, 5, 6 -> {
                                gradesLive.postValue(null)
                                roleUploadedLive.postValue(true)
                                childStagesLive.postValue(null)
                            }

                            else -> {
                                gradesLive.postValue(null)
                                childStagesLive.postValue(null)
                                roleUploadedLive.postValue(true)
                            }
                        }
                    }
                }
            }

        }

        schoolStageAdapter.clickListener = object : AdapterListeners.OnItemChildClickListener {

            override fun onItemChildClick(position: Int, view: View) {
                if (position < 0) {
                    return
                }
                with(schoolStageAdapter) {
                    selectedIndex = position
                    notifyDataSetChanged()
                }

                schoolStageAdapter.items?.get(position)?.let { schoolStage ->
                    with(viewModel) {
                        labelInfo.schoolStage = schoolStage
                        roleUploadedLive.postValue(false)
                        // Stage index 1 shows all grades, and 2 or 3 show the first three. Any
                        // other stage, including one not found (-1), hides grades and completes
                        // the choice.
                        when (stageNames.indexOf(schoolStage)) {
                            1 -> gradesLive.postValue(gradeNames)
                            2, 3 -> gradesLive.postValue(gradeNames.subList(0, 3))
                            else -> {
                                gradesLive.postValue(null)
                                roleUploadedLive.postValue(true)
                            }
                        }
                    }
                }
            }

        }

        gradeAdapter.clickListener = object : AdapterListeners.OnItemChildClickListener {

            override fun onItemChildClick(position: Int, view: View) {
                if (position < 0) {
                    return
                }
                with(gradeAdapter) {
                    selectedIndex = position
                    notifyDataSetChanged()
                }

                gradeAdapter.items?.get(position)?.let { grade ->
                    with(viewModel) {
                        // A grade is always the last pick, so completion is posted at once.
                        labelInfo.grade = grade
                        roleUploadedLive.postValue(true)
                    }
                }
            }

        }

        materialButton.setOnClickListener(ClickActionListener2(this, 3))
        iv_info_close.setOnClickListener(CloseClickListener(this, 2))
    }

    // Each adapter is added to the binding config under its numeric variable id, alongside the
    // view model.
    override fun getBindingConfig(): BindingConfig = BindingConfig(R.layout.activity_user_info_collect, viewModel).apply {
        addVariable(58, roleAdapter)
        addVariable(12, schoolStageAdapter)
        addVariable(30, gradeAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subtitle reads countLive's current value rather than the lambda argument, with null
        // treated as 0. Role 0 gets the child grade title, 1 to 3 get the self grade title, and
        // anything else, including -1, gets the goal title.
        viewModel.countLive.observe(this) { roleCount ->
            val binding = getBinding() as? ActivityUserInfoCollectBinding
            val lastCount = viewModel.countLive.value ?: 0

            binding?.tvUserRoleSubhint?.setText(
                when (lastCount) {
                    0 -> getString(R.string.child_grade_title)
                    in 1..3 -> getString(R.string.self_grade_title)
                    else -> getString(R.string.self_goal_title)
                }
            )
        }
    }

    // Created lazily on first access. The three adapters are separate instances, so each list
    // keeps its own selectedIndex and items.
    val viewModel by lazy { getViewModel(UserRoleViewModel::class.java) }
    private val roleAdapter by lazy { UserInfoChipAdapter(this) }
    private val schoolStageAdapter by lazy { UserInfoChipAdapter(this) }
    private val gradeAdapter by lazy { UserInfoChipAdapter(this) }

}
