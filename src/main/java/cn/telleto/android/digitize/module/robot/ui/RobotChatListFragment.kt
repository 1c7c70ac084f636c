/*
 * Builds a plain vertical RecyclerView whose rows come from the activity-scoped RobotViewModel, so
 * pages of different chat types share one view model and its answer cache. reload reads the stored
 * questions and fetches their answers on the IO dispatcher, then replaces the adapter data on the
 * main thread and scrolls to the last row. dispatchAction stores a new question and then calls
 * reload. Both launch in the view lifecycle's scope, so work still pending when the view is
 * destroyed is cancelled, and onDestroyView drops the adapter and list references.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.pojo.ChatUserInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import welderex.hub.ChatItemClickListener

/**
 * The chat with the robot under one chat type ("extra_chat_type"): each question the user put
 * (a user row) followed by the robot's answer (a robot row), newest last. Action 146 sends a question.
 */
class RobotChatListFragment : Fragment() {

    /**
     * Lazy, so the activity is looked up only on first use, after the fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[RobotViewModel::class.java] }
    private var adapter: RobotChatListAdapter? = null
    private var listView: RecyclerView? = null

    /**
     * 0 when there are no arguments, as when the fragment is not built through newInstance.
     */
    val chatType: Int get() = arguments?.getInt(EXTRA_CHAT_TYPE) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        val a = RobotChatListAdapter(viewModel, chatType, ChatItemClickListener(this))
        list.adapter = a
        adapter = a
        listView = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reload()
    }

    override fun onDestroyView() {
        // Cleared so that nothing set later through adapter?. or listView?. reaches the views of a
        // destroyed page.
        adapter = null
        listView = null
        super.onDestroyView()
    }

    /** Reads the questions again and shows them with the robot's answers. */
    fun reload() {
        // Does nothing while detached. The view lifecycle value is also null while no view exists,
        // and then launch is skipped.
        if (!isAdded) return
        // Read on the main thread before the switch to IO, which then uses only this copy.
        val type = chatType
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            val rows = withContext(Dispatchers.IO) {
                // Each question gives a user row and, when answer returns something, a robot row.
                // For example, two questions whose second answer fails give three rows: user,
                // robot, user.
                viewModel.loadQuestions(type).flatMap { q ->
                    listOfNotNull<MultiItemEntity>(ChatUserInfo(q, type, 0), viewModel.answer(type, 0, q))
                }
            }
            adapter?.setNewData(rows.toMutableList())
            // Scrolls to the newest row; an empty list is not scrolled, since its last index would
            // be -1.
            if (rows.isNotEmpty()) listView?.scrollToPosition(rows.size - 1)
        }
    }

    /** Action [action] of the input panel; 146 sends [text] (nothing is sent without text). */
    fun dispatchAction(action: Int, text: String?) {
        // Any other action, a blank or null text, or a detached fragment sends nothing.
        if (action != ACTION_SEND || text.isNullOrBlank() || !isAdded) return
        val type = chatType
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            // Stored with input type 0, the same value reload passes to answer. The save ends
            // before reload starts, so the new question is among those it reads.
            withContext(Dispatchers.IO) { viewModel.saveQuestion(type, 0, text.trim()) }
            reload()
        }
    }

    companion object {
        private const val EXTRA_CHAT_TYPE = "extra_chat_type"
        /**
         * The action value the input panel passes to send a question.
         */
        const val ACTION_SEND = 146

        fun newInstance(chatType: Int): RobotChatListFragment = RobotChatListFragment().apply {
            arguments = Bundle().apply { putInt(EXTRA_CHAT_TYPE, chatType) }
        }
    }
}
