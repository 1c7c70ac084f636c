package cn.telleto.android.digitize.module.robot.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The questions put to the chat robot under one chat type ("extra_chat_type"): the list of the
 * user's questions, newest last. Action 146 sends a question.
 */
class RobotChatListFragment : Fragment() {

    private val viewModel by lazy { ViewModelProvider(requireActivity())[RobotViewModel::class.java] }
    private var adapter: ArrayAdapter<String>? = null
    private var listView: ListView? = null

    val chatType: Int get() = arguments?.getInt(EXTRA_CHAT_TYPE) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        val a = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, ArrayList())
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
        adapter = null
        listView = null
        super.onDestroyView()
    }

    /** Reads the questions again and shows them. */
    fun reload() {
        if (!isAdded) return
        val type = chatType
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            val questions = withContext(Dispatchers.IO) { viewModel.loadQuestions(type) }
            adapter?.let {
                it.clear()
                it.addAll(questions)
                it.notifyDataSetChanged()
                listView?.setSelection(questions.size - 1)
            }
        }
    }

    /** Action [action] of the input panel; 146 sends [text] (nothing is sent without text). */
    fun dispatchAction(action: Int, text: String?) {
        if (action != ACTION_SEND || text.isNullOrBlank() || !isAdded) return
        val type = chatType
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            withContext(Dispatchers.IO) { viewModel.saveQuestion(type, 0, text.trim()) }
            reload()
        }
    }

    companion object {
        private const val EXTRA_CHAT_TYPE = "extra_chat_type"
        const val ACTION_SEND = 146

        fun newInstance(chatType: Int): RobotChatListFragment = RobotChatListFragment().apply {
            arguments = Bundle().apply { putInt(EXTRA_CHAT_TYPE, chatType) }
        }
    }
}
