/*
 * Opens the app's dialogs from one place, through static helpers on a companion object. Most
 * helpers build a DialogFragment subclass and pass it its inputs, either as a Bundle in arguments
 * or as properties set before show. They then attach it to the activity's supportFragmentManager
 * under a fixed tag and return the instance, or null when there is no activity. A second group
 * inflates common_dialog_layout into an AlertDialog, fills the title, message and buttons, shows
 * it, then swaps in that view as content and wires the buttons to listener objects.
 * showMarketSupport decides whether to prompt from values read through PreferenceSetting, and the
 * last overloads adapt other argument types and forward to earlier helpers.
 */
package welderex.hub

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import cn.telleto.android.digitize.widgets.dialog.DialogAppUpgrade
import cn.telleto.android.digitize.widgets.dialog.DialogBroadcastShow
import cn.telleto.android.digitize.widgets.dialog.DialogCollectionShowSetting
import cn.telleto.android.digitize.widgets.dialog.DialogCollectionSortSetting
import cn.telleto.android.digitize.widgets.dialog.DialogEnglishWordDetailSetting
import cn.telleto.android.digitize.widgets.dialog.DialogMarketSupport
import cn.telleto.android.digitize.widgets.dialog.DialogMoveCollectionSubstance
import cn.telleto.android.digitize.widgets.dialog.DialogPayCtypeSelector
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.widgets.dialog.DialogPurchaseSuccess
import cn.telleto.android.digitize.widgets.dialog.DialogReadPurchase
import cn.telleto.android.digitize.widgets.dialog.DialogShare
import cn.telleto.android.digitize.widgets.dialog.DialogShareContent
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder
import cn.telleto.android.digitize.widgets.dialog.DialogWordDetailSetting
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowSearch
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

/**
 * Holds no state of its own; all work sits in the companion, so callers use
 * ClipboardHelper.showX(...) without creating an instance.
 */
class ClipboardHelper {

    companion object {

        /**
         * Opens the add-to-collection dialog for collectionId. A null id returns null before the
         * activity is even checked, so nothing is shown. Example: showAddCollection(activity, 1,
         * "abc") puts "abc" under extra_collection_uwid and 1 under extra_collection_type.
         */
        fun showAddCollection(activity: FragmentActivity?, type: Int, collectionId: String?): DialogAddCollection? {
            if (collectionId == null) {
                return null
            }
            if (activity != null) {
                // arguments are set in the first apply and show runs in the second, so the Bundle
                // is in place before the fragment manager attaches the dialog.
                return DialogAddCollection().apply {
                    arguments = Bundle().apply {
                        putString("extra_collection_uwid", collectionId)
                        putInt("extra_collection_type", type)
                    }
                }.apply {
                    // DialogFragment.show commits a new transaction on every call, so calling this
                    // twice adds a second dialog under the same tag; nothing here looks for one
                    // already showing.
                    show(activity.supportFragmentManager, "DialogAddCollection")
                }
            } else {
                return null
            }
        }

        /**
         * Takes a BaseActivity rather than a FragmentActivity, passes no arguments, and returns
         * the recorder so the caller can keep a handle on it.
         */
        fun showVoiceRecorder(activity: BaseActivity?): DialogVoiceRecoder? {
            if (activity != null) {
                return DialogVoiceRecoder().apply {
                    show(activity.supportFragmentManager, "DialogVoiceRecoder")
                }
            } else {
                return null
            }
        }

        /**
         * key is required: a null key returns null even with a live activity. uwidList goes into
         * the Bundle as given under extra_uwids, with key under extra_key.
         */
        fun showWordShowForChn(activity: BaseActivity?, uwidList: ArrayList<String>, key: String?): DialogWordShowForChn? {
            if (key == null) return null
            if (activity != null) {
                return DialogWordShowForChn().apply {
                    arguments = Bundle().apply {
                        putStringArrayList("extra_uwids", uwidList)
                        putString("extra_key", key)
                    }
                }.apply {
                    show(activity.supportFragmentManager, "DialogWordShowForChn")
                }
            } else {
                return null
            }
        }

        /**
         * Unlike showWordShowForChn, key is non-null here, so only a null activity stops the
         * dialog from showing.
         */
        fun showWordSearch(activity: FragmentActivity?, key: String): DialogWordShowSearch? {
            if (activity != null) {
                return DialogWordShowSearch().apply {
                    arguments = Bundle().apply {
                        putString("extra_key", key)
                    }
                }.apply {
                    show(activity.supportFragmentManager, "DialogWordShowSearch")
                }
            } else {
                return null
            }
        }

        /**
         * Returns nothing, so the caller cannot reach the dialog after it is shown; a null
         * activity makes the call a silent no-op.
         */
        fun showWordSelfWrite(activity: FragmentActivity?, key: String) {
            if (activity != null) {
                DialogWordSelfWrite().apply {
                    arguments = Bundle().apply {
                        putString("extra_key", key)
                    }
                }.apply {
                    show(activity.supportFragmentManager, "DialogWordSelfWrite")
                }
            }
        }

        /**
         * Shares content identified by an Int. The nullable value is wrapped in IntShareSource
         * unchanged, so a null content still reaches the dialog.
         */
        fun showShareContentWithInt(activity: FragmentActivity?, content: Int?): DialogShareContent? {
            if (activity != null) {
                return DialogShareContent().apply {
                    // svgKey "0" is also used by showShareBitmap. showShareText passes "3", and
                    // showShareContentWithBitmap passes the caller's shareType.
                    svgKey = "0"
                    imageIdSource = IntShareSource(content)
                }.apply {
                    show(activity.supportFragmentManager, "DialogShareContent")
                }
            } else {
                return null
            }
        }

        /**
         * Uses the same svgKey as the Int share, but the bitmap goes through ShareBitmapContent
         * into bitmapSource instead of imageIdSource. No instance is returned.
         */
        fun showShareBitmap(activity: FragmentActivity?, bitmap: Bitmap?) {
            if (activity != null) {
                DialogShareContent().apply {
                    svgKey = "0"
                    bitmapSource = ShareBitmapContent(bitmap)
                }
                    .apply {
                        show(activity.supportFragmentManager, "DialogShareContent")
                    }
            }
        }

        /**
         * bookGrant is always put under bundle_book_grant. extra_limit_type is written only when
         * limitType is non-null, so for null the dialog finds the key missing rather than a
         * default value.
         */
        fun showReadPurchase(activity: FragmentActivity?, bookGrant: String, limitType: Int?): DialogReadPurchase? {
            if (activity != null) {
                return DialogReadPurchase().apply {
                    arguments = Bundle().apply {
                        putString("bundle_book_grant", bookGrant)
                        limitType?.also {
                            putInt("extra_limit_type", it)
                        }
                    }
                }.apply {
                    show(activity.supportFragmentManager, "DialogReadPurchase")
                }
            } else {
                return null
            }
        }

        /**
         * Takes no inputs; the empty apply block sets nothing before show.
         */
        fun showWordDetailSetting(activity: FragmentActivity?) {
            if (activity != null) {
                DialogWordDetailSetting().apply {
                }.apply {
                    show(activity.supportFragmentManager, "DialogWordDetailSetting")
                }
            }
        }

        /**
         * Like showShareContentWithInt, but the caller picks svgKey and the image comes from a
         * bitmap. Returns the instance, or null without an activity.
         */
        fun showShareContentWithBitmap(activity: FragmentActivity?, shareType: String, bitmap: Bitmap?): DialogShareContent? {
            if (activity != null) {
                return DialogShareContent().apply {
                    svgKey = shareType
                    // The anonymous BitmapProvider returns the captured bitmap each time getBitmap
                    // is called, so a null bitmap is handed on as null.
                    bitmapSource = object : DialogShareContent.BitmapProvider {
                        override fun getBitmap(): Bitmap? {
                            return bitmap
                        }

                    }
                }.apply {
                    show(activity.supportFragmentManager, "DialogShareContent")
                }
            } else {
                return null
            }
        }

        /**
         * All five values are copied to properties before show, and callback is set to null, so no
         * upgrade callback is attached here.
         */
        fun showAppUpgrade(
            baseActivity: BaseActivity?,
            mustUpgrade: Boolean,
            version: String,
            content: String,
            content2: String,
            url: String
        ) {
            // Shows the dialog only when baseActivity is non-null and its resumed flag is true;
            // otherwise it returns with nothing shown and no way for the caller to tell.
            if (baseActivity == null || !baseActivity.resumed) return
            DialogAppUpgrade().apply {
                this.mustUpgrade = mustUpgrade
                this.version = version
                this.content = content
                this.content2 = content2
                this.url = url
                this.callback = null
            }.apply {
                show(baseActivity.supportFragmentManager, "DialogAppUpgrade")
                // setCancelable runs after show with the negation of mustUpgrade. A forced upgrade
                // (true) cannot be dismissed by back or an outside touch; an optional one (false)
                // can.
                setCancelable(!mustUpgrade)
            }
        }

        /**
         * Shares plain text with svgKey "3". text is wrapped in TextShareSource as given, null
         * included.
         */
        fun showShareText(activity: FragmentActivity?, text: String?) {
            if (activity != null) {
                DialogShareContent().apply {
                    svgKey = "3"
                    shareInfoSource = TextShareSource(text)
                }.apply {
                    show(activity.supportFragmentManager, "DialogShareContent")
                }
            }
        }

        /**
         * Builds an AlertDialog around common_dialog_layout from String texts. A null header hides
         * the title view, and a null content leaves the message view as inflated. Both buttons
         * report through the same result callback, and the dialog is returned so the caller can
         * dismiss it.
         */
        fun showCommonDialog(context: Context?, header: String?, content: String?, confirm: String, result: ((DialogInterface?, Int) -> Unit)?): AlertDialog? {
            if (context == null) return null
            // Inflated with a null root, so no parent layout params are applied at inflation time;
            // the view only gets a parent once it becomes the dialog's content.
            val dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
            //标题
            val dialogTitle: TextView = dialogView.findViewById(R.id.dialog_title_tv)
            //信息
            val dialogMessage: TextView = dialogView.findViewById(R.id.dialog_message_tv)
            //取消
            val dialogCancel: TextView = dialogView.findViewById(R.id.dialog_cancel_btn)
            //确认
            val dialogConfirm: TextView = dialogView.findViewById(R.id.dialog_confirm_btn)
            // The builder only applies the ui_theme_dialog theme. No title, message or buttons are
            // set on it, since all of them come from dialogView.
            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            // The ?: run branch runs only when header is null, because also returns the non-null
            // header otherwise.
            header?.also {
                dialogTitle.apply {
                    visibility = View.VISIBLE
                    text = it
                }
            } ?: run {
                dialogTitle.visibility = View.GONE
            }
            //内容
            content?.also {
                dialogMessage.text = it
            }
            dialogConfirm.setText(confirm)
            // create and show come before setContentView, as the existing comment requires. The
            // views looked up above stay valid because they belong to dialogView, which becomes
            // the content.
            val dialog = dialogBuilder.create()
            dialog.show()
            //一定要在 show() 后面设置布局
            dialog.setContentView(dialogView)
            // Both listener objects get the same result callback and dialog; the Int arguments are
            // passed through to those classes as they are.
            dialogCancel.setOnClickListener(DialogCancelClickListener(result, dialog, 2))
            dialogConfirm.setOnClickListener(DialogConfirmClickListener(2, result, dialog))
            return dialog
        }

        /**
         * Follows the same flow as showCommonDialog but takes string resource ids, and result
         * receives only the DialogInterface. The cancel button's listener is given the dialog and
         * a number but no callback.
         */
        fun showCommonDialogWithConfirm(context: Context?, @StringRes headerId: Int?, @StringRes contentId: Int?, @StringRes confirmId: Int, result: ((DialogInterface?) -> Unit)?) {
            if (context == null) return
            val dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
            //标题
            val dialogTitle: TextView = dialogView.findViewById(R.id.dialog_title_tv)
            //信息
            val dialogMessage: TextView = dialogView.findViewById(R.id.dialog_message_tv)
            //取消
            val dialogCancel: TextView = dialogView.findViewById(R.id.dialog_cancel_btn)
            //确认
            val dialogConfirm: TextView = dialogView.findViewById(R.id.dialog_confirm_btn)
            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            // setText with an Int resolves the id as a string resource; a null headerId hides the
            // title instead.
            headerId?.also {
                dialogTitle.apply {
                    visibility = View.VISIBLE
                    setText(it)
                }
            } ?: run {
                dialogTitle.visibility = View.GONE
            }
            //内容
            contentId?.also {
                dialogMessage.setText(it)
            }
            // confirmId is not nullable, so the confirm label is always replaced with a resource
            // string.
            dialogConfirm.setText(confirmId)
            val dialog = dialogBuilder.create()
            dialog.show()
            //一定要在 show() 后面设置布局
            dialog.setContentView(dialogView)
            //取消监听
            dialogCancel.setOnClickListener(CancelClickListener(dialog, 6))
            //确认监听
            dialogConfirm.setOnClickListener(ConfirmClickListener(0, result, dialog))
        }

        /**
         * Resource-id variant with separate callbacks: negative goes to the cancel button's
         * listener and result to the confirm button's.
         */
        fun showCommonDialogWithResIds(
            context: Context?, @StringRes header: Int?, @StringRes content: Int?, confirm: Int, negative: ((DialogInterface?) -> Unit)?,
            result: ((DialogInterface?) -> Unit)?
        ) {
            if (context == null) return
            val dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
            //标题
            val dialogTitle: TextView = dialogView.findViewById(R.id.dialog_title_tv)
            //信息
            val dialogMessage: TextView = dialogView.findViewById(R.id.dialog_message_tv)
            //取消
            val dialogCancel: TextView = dialogView.findViewById(R.id.dialog_cancel_btn)
            //确认
            val dialogConfirm: TextView = dialogView.findViewById(R.id.dialog_confirm_btn)

            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            header?.also {
                dialogTitle.apply {
                    visibility = View.VISIBLE
                    setText(it)
                }
            } ?: run {
                dialogTitle.visibility = View.GONE
            }
            //内容
            content?.also {
                dialogMessage.setText(it)
            }
            // confirm lacks @StringRes here, but it is still passed to setText(Int), so it must be
            // a string resource id.
            dialogConfirm.setText(confirm)
            val dialog = dialogBuilder.create()
            dialog.show()
            //一定要在 show() 后面设置布局
            dialog.setContentView(dialogView)
            //取消监听
            dialogCancel.setOnClickListener(ViewActionListener(2, dialog, negative))
            //确认监听
            dialogConfirm.setOnClickListener(ResultClickListener(1, result, dialog))
        }

        /**
         * Variant with a close icon and a custom cancel label; a null negative keeps the label
         * from the layout. The dialog is made non-cancelable, so it closes only through its own
         * views or code.
         */
        fun showCloseableDialog(context: Context?, header: String?, content: String?, confirm: String, negative: String?, result: ((DialogInterface?, Int) -> Unit)?) {
            if (context == null) return
            val dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
            //标题
            val dialogTitle: TextView = dialogView.findViewById(R.id.dialog_title_tv)
            //信息
            val dialogMessage: TextView = dialogView.findViewById(R.id.dialog_message_tv)
            //取消
            val dialogCancel: TextView = dialogView.findViewById(R.id.dialog_cancel_btn)
            //确认
            val dialogConfirm: TextView = dialogView.findViewById(R.id.dialog_confirm_btn)
            //关闭
            val dialogClose: View = dialogView.findViewById(R.id.dialog_close_iv)

            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            header?.also {
                dialogTitle.apply {
                    visibility = View.VISIBLE
                    text = it
                }
            } ?: run {
                dialogTitle.visibility = View.GONE
            }
            //内容
            content?.also {
                dialogMessage.text = it
            }
            // negative is set as plain text, so an empty string would replace the layout's label
            // with blank text; only null skips the change.
            negative?.also {
                dialogCancel.text = it
            }
            dialogConfirm.setText(confirm)
            val dialog = dialogBuilder.create()
            dialog.show()
            // setCancelable(false) on the AlertDialog blocks closing by back press or outside
            // touch. The close icon below is the remaining visible way out besides the two
            // buttons.
            dialog.setCancelable(false)
            //一定要在 show() 后面设置布局
            dialog.setContentView(dialogView)
            //取消监听
            dialogCancel.setOnClickListener(DialogCancelClickListener(result, dialog, 0))
            //确认监听
            dialogConfirm.setOnClickListener(DialogConfirmClickListener(3, result, dialog))

            // Only this helper makes the close view visible and wires it; the other
            // common_dialog_layout helpers leave it untouched.
            dialogClose.apply {
                visibility = View.VISIBLE
                setOnClickListener(ClickActionListener3(dialog, 4))
            }
        }

        /**
         * Two-message variant. The title is set at 18sp, the first message uses font_color_main,
         * and the second message is shown in font_color_hint only when content2 is non-null. Only
         * the confirm button stays visible.
         */
        fun showDualMessageDialog(
            context: Context?, header: String?, content: String?, content2: String?, confirm: String, result: ((DialogInterface?, Int) -> Unit)?
        ) {
            if (context == null) return
            val dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
            //标题
            val dialogTitle: TextView = dialogView.findViewById(R.id.dialog_title_tv)
            //信息
            val dialogMessage: TextView = dialogView.findViewById(R.id.dialog_message_tv)
            val dialogMessage2: TextView = dialogView.findViewById(R.id.dialog_message2_tv)
            //取消
            val dialogCancel: TextView = dialogView.findViewById(R.id.dialog_cancel_btn)
            //确认
            val dialogConfirm: TextView = dialogView.findViewById(R.id.dialog_confirm_btn)
            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            header?.also {
                dialogTitle.apply {
                    // TextView.setTextSize(float) takes scaled pixels, so this is 18sp.
                    setTextSize(18F)
                    visibility = View.VISIBLE
                    text = it
                }
            } ?: run {
                dialogTitle.visibility = View.GONE
            }
            //内容
            content?.also {
                dialogMessage.apply {
                    text = it
                    setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                }
            }
            //内容2
            content2?.also {
                // dialog_message2_tv is made visible only here, so a null content2 leaves it in
                // its layout state.
                dialogMessage2.apply {
                    visibility = View.VISIBLE
                    text = it
                    setTextColor(ContextCompat.getColor(context, R.color.font_color_hint))
                }
            }

            // The confirm text is set as a String and tinted color_review_master, unlike the other
            // common_dialog_layout helpers, which keep the layout's color.
            dialogConfirm.text = confirm
            dialogConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_review_master))
            val dialog = dialogBuilder.create()
            dialog.show()
            //一定要在 show() 后面设置布局
            dialog.setContentView(dialogView)
            //取消监听
            dialogCancel.setOnClickListener(DialogCancelClickListener(result, dialog, 1))
            //确认监听
            dialogConfirm.setOnClickListener(DialogConfirmClickListener(1, result, dialog))
            // The cancel button is hidden after its listener is set, so the listener stays
            // attached but cannot be clicked while the view is gone.
            dialogCancel.visibility = View.GONE
        }

        /**
         * Passes type under the key "type", the same key the sort-setting helper below uses for
         * its dialog.
         */
        fun showCollectionShowSetting(activity: FragmentActivity?, type: Int): DialogCollectionShowSetting? {
            if (activity != null) {
                return DialogCollectionShowSetting().apply {
                    arguments = Bundle().apply {
                        putInt("type", type)
                    }
                }.apply {
                    show(activity.supportFragmentManager, "DialogCollectionSort")
                }
            } else {
                return null
            }
        }

        fun showCollectionSortSetting(activity: FragmentActivity?, type: Int): DialogCollectionSortSetting? {
            if (activity != null) {
                return DialogCollectionSortSetting().apply {
                    arguments = Bundle().apply {
                        putInt("type", type)
                    }
                }.apply {
                    show(activity.supportFragmentManager, "DialogCollectionSortSetting")
                }
            } else {
                return null
            }
        }

        /**
         * Sets shareType "a" and the four nullable strings directly on the DialogShare instance
         * before show; nothing goes into arguments, and no instance is returned.
         */
        fun showShare(activity: FragmentActivity?, title: String?, description: String?, url: String?, image: String?) {
            if (activity != null) {
                DialogShare().apply {
                    shareType = "a"
                    shareDescription = description
                    shareUrl = url
                    shareImageUrl = image
                    this.title = title
                }.apply {
                    show(activity.supportFragmentManager, "DialogShare")
                }
            }
        }

        /**
         * Shows the English word settings with no inputs and returns the instance, or null without
         * an activity.
         */
        fun showEnglishWordSetting(activity: FragmentActivity?): DialogEnglishWordDetailSetting? {
            if (activity != null) {
                return DialogEnglishWordDetailSetting().apply {
                }.apply {
                    show(activity.supportFragmentManager, "DialogEnglishWordDetailSetting")
                }
            } else {
                return null
            }
        }

        /**
         * activity is non-null, so this helper never returns null. A null showChangeButton is
         * passed as false, and keyList and index reach newInstance unchanged.
         */
        fun showStrokeShow(activity: BaseActivity, keyList: ArrayList<String>, index: Int, showChangeButton: Boolean?): DialogStrokeShow {
            return DialogStrokeShow.newInstance("", showChangeButton ?: false, true, keyList, index)
                .apply {
                    show(activity.supportFragmentManager, "DialogStrokeShow")
                }
        }

        fun showMoveCollection(activity: FragmentActivity?, type: Int, fid: Int, moveList: ArrayList<String>): DialogMoveCollectionSubstance? {
            if (activity != null) {
                return DialogMoveCollectionSubstance().apply {
                    arguments = Bundle().apply {
                        // moveList is copied into a new ArrayList before it is stored, so later
                        // changes to the caller's list do not reach this Bundle.
                        val list = ArrayList<String>()
                        list.addAll(moveList)
                        putInt("type", type)
                        putInt("fid", fid)
                        putStringArrayList("move", list)
                    }
                }.apply {
                    show(activity.supportFragmentManager, "DialogMoveCollectionSubstance")
                }
            } else {
                return null
            }
        }

        /**
         * Uses the builder's setView path rather than setContentView after show: the builder shows
         * layout_dialog_network_error, and then the two buttons are wired.
         */
        fun showNetworkError(context: Context?) {
            if (context == null) return
            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_network_error, null, false)
            dialogBuilder.setView(dialogView)
            // Builder.show creates and shows in one call and returns the dialog, which the close
            // button's listener needs.
            val dialog = dialogBuilder.show()

            val dialogCloseButton: FloatingActionButton = dialogView.findViewById(R.id.fab_dialog_close)
            dialogCloseButton.setOnClickListener(OnClickDispatcher(dialog, 3))
            val dialogCommitButton: TextView = dialogView.findViewById(R.id.tv_dialog_commit)
            // The commit button's listener is given the context rather than the dialog, while the
            // close button's listener above gets the dialog.
            dialogCommitButton.setOnClickListener(NetworkSettingsClickListener(context, 2))
        }

        /**
         * Returns null at once when the activity is missing, finishing, destroyed or not resumed.
         * It then reads the stored values and decides whether to prompt. This method only reads
         * those values and writes none of them, and cancelable is not handed to the dialog; it
         * only forces the prompt when true.
         */
        fun showMarketSupport(cancelable: Boolean?, activity: BaseActivity?): DialogMarketSupport? {
            if (activity == null || activity.isFinishing || activity.isDestroyed) return null
            if (!activity.resumed) {
                return null
            }
            // Each value is a delegated local read through PreferenceSetting with the given key
            // and default; the keys are used as they stand.
            val todayNum: Int by PreferenceSetting("079_0", 0)
            val allNum: Int by PreferenceSetting("079_1", 0)
            val showTime: Long by PreferenceSetting("083", 0L)
            // When todayNum is at least 1, the prompt is held back while less than 24*60*60 =
            // 86400 has passed on the ts clock since showTime. Example: showTime 1000 and ts 50000
            // gives 49000, which is below 86400, so the method returns null.
            if (todayNum >= 1) {
                if (WelderexAppEnvApi.ts.toLong() - showTime < 24 * 60 * 60) {
                    return null
                }
            }
            // An allNum of 2 or more stops the prompt regardless of the checks that follow.
            if (allNum >= 2) {
                return null
            }

            val appLaunchTimes: Long by PreferenceSetting("080", 0L)
            // time is the ts elapsed since appLaunchTimes. With a stored value of 0, the first
            // clause below is false, so the elapsed-time test cannot pass on its own.
            val time = WelderexAppEnvApi.ts.toLong() - appLaunchTimes
            val buy: Boolean by PreferenceSetting("082", false)
            val visitTime: Int by PreferenceSetting("081", 0)
            WelderexLogApi.info("DialogMarketSupport", "appLaunchTimes = $appLaunchTimes time = $time visitTime = $visitTime")
            // Any one clause is enough: appLaunchTimes set and at least 2*24*60*60 = 172800
            // elapsed, buy true, visitTime above 2, or cancelable exactly true (a null counts as
            // false). Example: visitTime 3 shows the dialog even with appLaunchTimes 0.
            if ((appLaunchTimes > 0 && time >= 2 * 24 * 60 * 60) || buy || visitTime > 2 || cancelable == true) {
                return DialogMarketSupport().apply {
                }.apply {
                    show(activity.supportFragmentManager, "DialogMarketSupport")
                }
            } else {
                return null
            }
        }

        /**
         * grant goes under extra_grant only when non-null, as the existing comment allows.
         * isRenewal is set as a property in a separate apply, not in arguments, before show.
         */
        fun showPurchaseSuccess(activity: FragmentActivity?, grant: String?, isRenewal: Boolean): DialogPurchaseSuccess? {
            if (activity != null) {
                return DialogPurchaseSuccess().apply {
                    arguments = Bundle().apply {
                        //grant 可能为空
                        grant?.also {
                            putString("extra_grant", it)
                        }
                    }
                }.apply {
                    this.isRenewal = isRenewal
                }.apply {
                    show(activity.supportFragmentManager, "DialogPurchaseSuccess")
                }
            } else {
                return null
            }
        }

        /**
         * All three inputs are set as properties, not in arguments; onConfirm's type takes the
         * chosen value as a String.
         */
        fun showPayCtypeSelector(activity: FragmentActivity?, ctypeList: List<*>?, onConfirm: ((String) -> Unit)?, ctype: String?): DialogPayCtypeSelector? {
            if (activity != null) {
                return DialogPayCtypeSelector().apply {
                    this.onConfirm = onConfirm
                    this.ctypeList = ctypeList
                    this.ctype = ctype
                }
                    .apply {
                        show(activity.supportFragmentManager, "DialogPayCtypeSelector")
                    }
            } else {
                return null
            }
        }

        /**
         * Returns null for a missing or finishing activity; unlike showMarketSupport it does not
         * check isDestroyed or resumed. The instance comes from DialogPurchase.newInstance with
         * ctypeList and originCtype.
         */
        fun showPurchase(activity: FragmentActivity?, ctypeList: Int, originCtype: String?): DialogPurchase? {
            if (activity == null || activity.isFinishing) {
                return null
            }
            return DialogPurchase.newInstance(ctypeList, originCtype).apply {
                show(activity.supportFragmentManager, "DialogPurchase")
            }
        }

        /**
         * Shows through the fragment's childFragmentManager, so the dialog is attached as a child
         * of fragment rather than of its activity; originCtype is null here.
         */
        fun showPurchaseInFragment(ctypeList: Int, fragment: Fragment?): DialogPurchase? {
            if (fragment == null) {
                return null
            }
            return DialogPurchase.newInstance(ctypeList, null).apply {
                show(fragment.childFragmentManager, "DialogPurchase")
            }
        }

        /**
         * Shortcut for showPurchase with a null originCtype, keeping its null-activity and
         * isFinishing checks.
         */
        fun showPurchaseDefault(activity: FragmentActivity?, ctypeList: Int): DialogPurchase? {
            return showPurchase(activity, ctypeList, null)
        }

        /**
         * Input prompt built with the default AlertDialog theme. The EditText is shared by the
         * confirm, cancel and dismiss listener objects and by the show listener, which also gets
         * the context; listener is given only to the confirm listener.
         */
        fun showInputDialog(context: Context?, @StringRes titleRes: Int?, @StringRes hintRes: Int?, listener: (String) -> Unit) {
            if (context == null) return
            val builder = AlertDialog.Builder(context)
            //标题
            titleRes?.also {
                builder.setTitle(it)
            }
            //内容
            val inflaterView = LayoutInflater.from(context).inflate(R.layout.dialog_input_edittext, null)
            val hintTextView = inflaterView.findViewById<TextView>(R.id.et_hint)
            val inputEditText = inflaterView.findViewById<EditText>(R.id.et_input)
            // A null hintRes clears the hint view's text instead of leaving the layout's text in
            // place.
            hintTextView.text = hintRes?.let { context.getString(it) } ?: ""
            builder.setView(inflaterView)
                .setPositiveButton(R.string.title_confirm, InputDialogConfirmListener(inputEditText, listener)).setNegativeButton(R.string.title_cancel, InputDialogCancelListener(inputEditText))
                .setOnDismissListener(InputDialogDismissListener(inputEditText)).apply {
                    // create is called inside apply so that setOnShowListener is attached before
                    // show is called.
                    val alertDialog = create()
                    alertDialog.setOnShowListener(DialogShowListener(context, inputEditText))
                    alertDialog.show()
                    val colorMain = ContextCompat.getColor(context, R.color.font_color_main)
                    // getButton only returns the button once the dialog has been shown, which is
                    // why the negative button is recolored here and not through the builder.
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colorMain)
                }
        }

        /**
         * AlertDialog with the standard layout, themed ui_style_dialog rather than the
         * ui_theme_dialog used elsewhere. message passes through WelderexAppStringApi.text2Html
         * first. The negative button is added and recolored only when negative is neither null nor
         * empty, and the shown dialog is returned.
         */
        fun showAlertDialog(
            context: Context?, title: String?, message: String?, positive: String?, positiveListener: DialogInterface.OnClickListener, negative: String?,
            negativeListener: DialogInterface.OnClickListener?
        ): AlertDialog? {
            if (context == null) {
                return null
            }
            return AlertDialog.Builder(context, R.style.ui_style_dialog).setTitle(title).setMessage(WelderexAppStringApi.text2Html(message)).setPositiveButton(positive, positiveListener)
                .apply {
                    if (!negative.isNullOrEmpty()) {
                        setNegativeButton(negative, negativeListener)
                    }
                }.show().apply {
                    val buttonPositive = getButton(AlertDialog.BUTTON_POSITIVE)
                    buttonPositive.setTextColor(ContextCompat.getColor(context, R.color.main_red))

                    // Repeats the isNullOrEmpty test from the builder step, since no negative
                    // button exists otherwise and getButton would have nothing to return.
                    if (!negative.isNullOrEmpty()) {
                        val negativeButton = getButton(AlertDialog.BUTTON_NEGATIVE)
                        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.font_color_hint))
                    }
                }
        }

        /**
         * Returns nothing. completedListener is set as a property next to the Bundle holding
         * message and type.
         */
        fun showBroadcast(activity: FragmentActivity?, message: String, type: Int, completedListener: ResultSupplier<Unit>) {
            if (activity == null) return
            val dialog = DialogBroadcastShow().apply {
                arguments = Bundle().apply {
                    putString("extra_broadcast_message", message)
                    putInt("extra_broadcast_type", type)
                }
                this.completedListener = completedListener
            }
            // show is called outside the apply, after arguments and completedListener are both in
            // place.
            dialog.show(activity.supportFragmentManager, "DialogBroadcastShow")
        }

        /**
         * Asks [content] with OK and cancel; OK runs [onConfirm]. [style] 1 is the plain
         * confirm dialog.
         */
        fun showCommonDialogWithConfirm(context: Context?, content: String, style: Int, onConfirm: () -> Unit) {
            // Both buttons dismiss the dialog. OK dismisses first and only then calls onConfirm,
            // while cancel calls nothing else.
            if (context == null) return
            AlertDialog.Builder(context, R.style.ui_theme_dialog)
                .setMessage(content)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    // onConfirm runs after dismiss, so it executes while the dialog is already
                    // closing.
                    onConfirm()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }

        /** The voice recorder, opened from a page whose host is held as an AppDispatcherActivity. */
        fun showVoiceRecorder(activity: com.welderex.framework.base.AppDispatcherActivity?): DialogVoiceRecoder? =
            showVoiceRecorder(activity as? BaseActivity)

        /**
         * If activity is not a BaseActivity, the safe cast yields null and the forwarded call
         * returns null with nothing shown. uwidList is copied into a new ArrayList because the
         * target stores it with putStringArrayList.
         */
        fun showWordShowForChn(activity: com.welderex.framework.base.AppDispatcherActivity?, uwidList: List<String>, key: String?): DialogWordShowForChn? =
            showWordShowForChn(activity as? BaseActivity, ArrayList(uwidList), key)
    


        // ---- the prompt with a confirm button, in the named form the collect click uses ----
        /** [title] is a string resource id, or null for none. */
        fun showCommonDialogWithConfirm(
            context: Context?,
            title: Any?,
            message: Int?,
            posBtnStringId: Int,
            posBtnClickListener: ((DialogInterface?) -> Unit)?
        ) = showCommonDialogWithConfirm(context, title as? Int, message, posBtnStringId, posBtnClickListener)
    }
}
