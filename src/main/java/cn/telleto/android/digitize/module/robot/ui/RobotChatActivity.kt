/*
 * Hosts a tabbed robot chat screen: a ViewPager holds one chat list fragment per entry of
 * pageTypes, and a shared keyboard container shows an input panel fitted to the selected tab's
 * chat type. Page changes and the keyboard toggle both go through switchInputPanel, which picks
 * between a lazily built formatting input fragment and a lazily built general one and sets its
 * title and hint. Text sent from an input panel is forwarded as an action to the fragment at the
 * pager's current position. A toolbar button opens a confirm dialog whose listener updates the
 * stored chats of the current tab's type and reloads that tab. Every handler reads the tab type as
 * pageTypes[view_pager.currentItem], so pager positions must line up with pageTypes.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.HubConstants
import welderex.hub.RobotChatPagerAdapter
import welderex.hub.RobotChatStore
import welderex.hub.ViewModelFactory

import kotlinx.android.synthetic.main.activity_robot_content.*
import kotlinx.coroutines.launch

import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Serves as the input fragments' listener, so their callbacks land in toggleKeyboard and
 * sendMessage, and as the pager's page listener, so tab switches reach switchInputPanel.
 */
class RobotChatActivity : BaseActivity(), WelderexInputFragment.Listener,
    ViewPager.OnPageChangeListener {

    /**
     * Built on first access, which is the adapter construction in setupViews.
     */
    private val viewModel by lazy {
        val vmFactory: ViewModelProvider.Factory = ViewModelFactory<RobotViewModel>()
        vmFactory.let { ViewModelProvider(this, it).get(RobotViewModel::class.java) }
    }

    override fun loadChatHistory() {
        launch {
            this@RobotChatActivity.javaClass
            val pending: Any? = null
            pending
        }
    }

    private var pagerAdapter: RobotChatPagerAdapter? = null
    private var inputFragment: WelderexInputFragment? = null
    private var geshiInputFragment: WelderexGeshiInputFragment? = null
    /**
     * Position i of the pager shows chat type pageTypes[i]; the adapter, switchInputPanel,
     * sendMessage and the clear dialog all rely on this mapping.
     */
    private val pageTypes = intArrayOf(8, 7)
    /**
     * Starts true, so a tab of type 7 first shows the formatting input panel; it is shared across
     * tabs and is not reset on page change.
     */
    private var keyboardToggle = true

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_content
    }

    override fun setupViews() {
        // Of the seven list fragments, only those whose chatType is in pageTypes are kept, then
        // ordered by their index there: with pageTypes [8, 7] the adapter gets the type 8 fragment
        // at position 0 and the type 7 fragment at position 1.
        pagerAdapter = RobotChatPagerAdapter(
            this.viewModel,
            pageTypes,
            listOf(
                RobotChatListFragment.newInstance(9),
                RobotChatListFragment.newInstance(6),
                RobotChatListFragment.newInstance(7),
                RobotChatListFragment.newInstance(8),
                RobotChatListFragment.newInstance(3),
                RobotChatListFragment.newInstance(4),
                RobotChatListFragment.newInstance(2)
            ).filter { it.chatType in pageTypes }.sortedBy { pageTypes.indexOf(it.chatType) }, // one a tab, in the tabs' order
            supportFragmentManager
        )

        view_pager.adapter = pagerAdapter
        view_pager.addOnPageChangeListener(this)
        // Keeps up to six pages on each side alive, which with two tabs means no tab fragment is
        // torn down while swiping.
        view_pager.offscreenPageLimit = 6
        stl_tab.setViewPager(view_pager)
        // Calls the page handler by hand for the page showing at start, so an input panel is
        // placed before any swipe happens.
        onPageSelected(view_pager.currentItem)

        tv_toolbar_title.text = getString(R.string.robot_title)
        tv_toolbar_right1.visibility = View.VISIBLE
        tv_toolbar_right1.text = getString(R.string.clear_all)
        // Positive button runs ClearDialogListener; cancel or back only closes the dialog.
        tv_toolbar_right1.setOnClickListener {
            val sysDialog = WelderexDialog.Builder(this)
            sysDialog.setMessage(getString(R.string.msg_delete_all_tips))
            sysDialog.setPositiveButton(
                R.string.ok,
                ClearDialogListener(this)
            )
            sysDialog.setNegativeButton(R.string.cancel)
            sysDialog.setCancelable(true)
            sysDialog.show()
        }
    }

    override fun toggleKeyboard() {
        // Flipping the flag and re-running switchInputPanel switches a type 7 tab between the two
        // input panels; on other types both values give the general panel.
        keyboardToggle = !keyboardToggle
        switchInputPanel(pageTypes[view_pager.currentItem], keyboardToggle)
    }

    private fun switchInputPanel(type: Int, toggle: Boolean) {
        // Only this branch uses the formatting fragment; the general keyboard is hidden first so
        // both are not up at once.
        if (type == 7 && toggle) {
            inputFragment?.hideKeyboard()
            if (null == geshiInputFragment) {
                geshiInputFragment = WelderexGeshiInputFragment().also {
                    it.arguments = Bundle()
                    it.inputListener = this
                }
            }
            this.showFragment(
                R.id.keyboard_container,
                geshiInputFragment!!,
                false
            )
            return
        }

        // The general fragment is created once and reused for every tab, so its title, hint and
        // format mode are rewritten below on each switch.
        if (null == inputFragment) {
            inputFragment =
                WelderexInputFragment.newInstance(
                    true,
                    HubConstants.keyboardOrder
                )
            inputFragment!!.inputListener = this
        }
        this.showFragment(
            R.id.keyboard_container,
            inputFragment!!,
            false
        )

        if (inputFragment != null) {
            // Format mode is cleared first and set again only for type 7, so it does not carry
            // over from a type 7 tab to another.
            inputFragment!!.setFormatMode(false)
            when (type) {
                3 -> {
                    inputFragment!!.setTitle(getString(R.string.robot_type_cz))
                    inputFragment!!.setHint(
                        getString(R.string.msg_robot_hint_zuci, null)
                    )
                }
                4 -> {
                    inputFragment!!.setTitle(getString(R.string.title_query))
                    inputFragment!!.setHint(
                        getString(R.string.msg_robot_hint_bushou, null)
                    )
                }
                7 -> {
                    inputFragment!!.setTitle(getString(R.string.title_query))
                    inputFragment!!.setHint(
                        getString(R.string.msg_robot_hint_geshi, null)
                    )
                    inputFragment!!.setFormatMode(true)
                }
                8 -> {
                    inputFragment?.setTitle(getString(R.string.robot_type_solit_commit))
                    inputFragment!!.setHint(
                        getString(R.string.msg_robot_hint_jielong, null)
                    )
                }
                2 -> {
                    inputFragment!!.setTitle(getString(R.string.title_query))
                    inputFragment!!.setHint(
                        getString(R.string.msg_robot_hint_bishun, null)
                    )
                }
                9 -> {
                    inputFragment!!.setTitle(getString(R.string.robot_type_bianxi))
                    inputFragment!!.setHint(
                        getString(R.string.msg_robot_hint_bianxi, null)
                    )
                }
                6 -> {
                    inputFragment!!.setTitle(getString(R.string.title_query))
                    inputFragment!!.setHint(
                        getString(R.string.msg_robot_hint_jinfan, null)
                    )
                }
                else -> {
                    // Types without a case of their own get only a title; setHint is not called
                    // here.
                    inputFragment!!.setTitle(getString(R.string.title_send))
                }
            }
        }
    }

    override fun sendMessage(text: String?) {
        // The fragment is looked up by the pager's current position, which matches the tab the
        // user is on.
        val item = pagerAdapter?.fragments?.get(view_pager.currentItem)
        item?.let {
            // Null or empty text dispatches action 146 with null, but only for the seven listed
            // types; any other type sends nothing.
            if (null == text || text.isEmpty()) {
                val type = pageTypes[view_pager.currentItem]
                when (type) {
                    3 -> item.dispatchAction(146, null)
                    4 -> item.dispatchAction(146, null)
                    7 -> item.dispatchAction(146, null)
                    8 -> item.dispatchAction(146, null)
                    2 -> item.dispatchAction(146, null)
                    9 -> item.dispatchAction(146, null)
                    6 -> item.dispatchAction(146, null)
                }
            } else {
                // Non-empty text goes to the current fragment under the same action 146.
                item.dispatchAction(146, text)
            }
        }
    }

    private class ClearDialogListener(val activity: RobotChatActivity) :
        Function1<DialogInterface?, Unit> {
        override fun invoke(dlg: DialogInterface?) {
            // Type and user are read when the positive button is pressed, so the tab showing then
            // is the one cleared.
            val chatType = activity.pageTypes[activity.view_pager.currentItem]
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Marks all chats of the current tab for this user as cleared
            synchronized(RobotChatStore) {
                try {
                    // A null database skips the update with no log; any exception from the update
                    // is logged and swallowed.
                    val database: SQLiteDatabase? = BaseApplication.getInstance().getDatabase(true)
                    database?.execSQL(
                        "update table_robot_chat_info set state=? where uid=? and chatType=?",
                        arrayOf<Any?>("3", uid, chatType)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(RobotChatStore.logTag(), e)
                }
            }
            // The current tab reloads and the dialog closes even when the update failed.
            val item = activity.pagerAdapter?.fragments?.get(activity.view_pager.currentItem)
            item?.reload()
            dlg?.dismiss()
        }
    }

    override fun onDestroy() {
        view_pager.removeOnPageChangeListener(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed only to hide a visible general keyboard; otherwise the default back
        // handling runs.
        return if (keyCode == KeyEvent.KEYCODE_BACK
            && inputFragment != null
            && inputFragment!!.isKeyboardVisible
        ) {
            inputFragment!!.hideKeyboard()

            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        this.switchInputPanel(pageTypes[position], keyboardToggle)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPause() {
        super.onPause()
        // Hides the general keyboard whenever the activity leaves the foreground; the formatting
        // panel is left as is.
        inputFragment?.hideKeyboard()
    }
}
