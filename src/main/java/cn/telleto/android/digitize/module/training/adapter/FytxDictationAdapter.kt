/*
 * Binds TrainingEntity rows into a card whose look comes from the course's free or purchased,
 * offline, install and download flags. convert reduces those flags to one of seven numeric states,
 * and changeRectMainState switches the image, the colours and which panel is visible for that
 * state. Courses that are installed or need no offline data go through showProgress, which chooses
 * among the progress, all-done and not-studied states from hasStudyCount. setFont applies the icon
 * typeface on every binding, and showProgress applies it a second time.
 */
package cn.telleto.android.digitize.module.training.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import cn.telleto.android.digitize.pojo.TrainingEntity
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

import welderex.hub.AudioAssets
import welderex.hub.FontLoader

class FytxDictationAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.fytx_item_rect_main_state) {
    /**
     * When true, courses that are not free bind as if they were. Setting it does not rebind rows
     * already on screen.
     */
    var purchased = false
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item passes the cast and binds only the fonts, so the row keeps its recycled
        // content. Any other type throws ClassCastException here.
        val course = item as TrainingEntity?
        setFont(helper)
        if (course != null) {
            val item = helper.itemView

            // The title text is set only here. The state branches below change only its colour.
            item.findViewById<TextView>(R.id.rect_main_study_title).text = course.word

            // Unless the course is free or purchased, the row is locked (90003) whatever its
            // download flags are.
            if (course.isFree || purchased) {
                // Courses that need no offline data go straight to showProgress. Offline courses
                // show progress only once hasInstall is set.
                if(course.needOffline){
                    if(course.hasInstall){
                        showProgress(course, helper)
                    }else{
                        // Downloading (90006) wins over waiting (90007), and waiting wins over not
                        // downloaded (90002), when more than one flag is set.
                        if (course.isDowning) {
                            // Of the three download states, only 90006 uses downloadProgress. The
                            // value is ignored in 90007 and 90002.
                            changeRectMainState(helper, 90006,course.downloadProgress)
                        } else {
                            if(course.waitDownLoad){
                                changeRectMainState(helper, 90007,course.downloadProgress)

                            }else{
                                changeRectMainState(helper, 90002,course.downloadProgress)
                            }
                        }
                    }
                }else{
                    showProgress(course, helper)
                }
            } else {
                // The locked branch ignores the progress argument, so 0 is only a placeholder.
                changeRectMainState(helper, 90003, 0)
            }
        }
    }

    /**
     * Loads the default font set before looking up the icon typeface. If the lookup returns null,
     * the icon views keep their previous typeface and the lock text is not set.
     */
    private fun setFont(helper: BaseViewHolder) {
        FontLoader.load(AudioAssets.DEFAULT)
        val tf = WelderexAppResApi.getTypefaceByName("font/icomoon.ttf")
        if (tf != null) {
            val item = helper.itemView
            item.findViewById<TextView>(R.id.main_not_download_font).typeface = tf
            item.findViewById<TextView>(R.id.wait_tx).typeface = tf
            item.findViewById<TextView>(R.id.main_lock_font).typeface = tf
            // The lock icon's text is filled only inside this null check, together with its
            // typeface.
            item.findViewById<TextView>(R.id.main_lock_font).text = mContext.getString(R.string.rsv_lock)
        }
    }

    private fun showProgress(course: TrainingEntity, helper: BaseViewHolder) {
        // Any positive count other than 100 is shown as "count/childrennum", e.g. 3 of 10 gives "3/10".
        val mCheckedNum = if (course.hasStudyCount == 1) 1 else course.hasStudyCount
        // The count is compared to the literal 100, not to childrennum, so 10 of 10 gives 90001
        // with "10/10". Exactly 100 gives all done (90005), and 0 or a negative count gives not
        // studied (90004).
        if (mCheckedNum > 0 && mCheckedNum != 100) {
            changeRectMainState(helper, 90001, 0)
            // The text is set after the state change because 90001 only shows and colours the
            // label and leaves its text to the caller.
            helper.itemView.findViewById<TextView>(R.id.rect_main_progress).text = "$mCheckedNum/${course.childrennum}"
        } else if (mCheckedNum == 100) {
            changeRectMainState(helper, 90005, 0)
        } else {
            changeRectMainState(helper, 90004, 0)
        }


        // Reapplies the icon typeface after the state switch. convert has already applied it once
        // for this binding.
        setFont(helper)
    }



    /**
     * The view is looked up as a plain View and then cast, so the layout must hold an ImageView
     * under rect_main_image.
     */
    private fun setImage(helper: BaseViewHolder, res: Int) {
        (helper.itemView.findViewById<View>(R.id.rect_main_image) as ImageView).setImageResource(res)
    }

    // states: 90001 progress, 90002 not downloaded, 90003 locked, 90004 not studied,
    // 90005 all done, 90006 downloading, 90007 waiting for download
    private fun changeRectMainState(helper: BaseViewHolder, state: Int, progress: Int) {
        // No branch resets every view. Anything a branch leaves alone keeps its value from the
        // holder's last binding.
        when (state) {
            // Shows the count label and hides the progress bar and all three panels. Any state
            // number not listed here matches no branch and leaves the row unchanged.
            90001 -> {
                setImage(helper, R.drawable.book_normal)

                helper.itemView.findViewById<TextView>(R.id.rect_main_study_title).setTextColor(mContext.resources.getColor(R.color.inner_text_undone))

                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).setTextColor(mContext.resources.getColor(R.color.inner_text_done))

                helper.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_wait).visibility = View.GONE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_not_download).visibility = View.GONE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_lock).visibility = View.GONE
            }

            // Shows the not-downloaded panel and hides the label, leaving the label's old text in
            // place while it is hidden.
            90002 -> {
                setImage(helper, R.drawable.book_not_download)

                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_not_download).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.rect_main_study_title).setTextColor(mContext.resources.getColor(R.color.inner_text_undone))
                helper.itemView.findViewById<TextView>(R.id.main_not_download_font).setTextColor(mContext.resources.getColor(R.color.inner_text_done))

                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).visibility = View.GONE



                helper.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_wait).visibility = View.GONE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_lock).visibility = View.GONE
            }

            // Shows the label with the all-done string in the water-done colour. The colour is set
            // after the other views but before the lock panel is hidden.
            90005 -> {
                setImage(helper, R.drawable.book_not_download)

                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_not_download).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.rect_main_study_title).setTextColor(mContext.resources.getColor(R.color.inner_text_undone))
                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).setText(R.string.lesson_group_all_done)


                helper.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_wait).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).setTextColor(mContext.resources.getColor(R.color.inner_water_done))
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_lock).visibility = View.GONE
            }

            // Same layout as all done, but with the not-studied string and the ordinary done
            // colour on the label.
            90004 -> {
                setImage(helper, R.drawable.book_not_download)

                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_not_download).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.rect_main_study_title).setTextColor(mContext.resources.getColor(R.color.inner_text_undone))
                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).setText(R.string.lesson_group_not_studyed)
                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).setTextColor(mContext.resources.getColor(R.color.inner_text_done))

                helper.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_wait).visibility = View.GONE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_lock).visibility = View.GONE
            }

            // Only this state turns the title to the lock colour and shows the lock panel. Every
            // other branch sets the title back to the undone colour, so a recycled locked row
            // loses the lock look.
            90003 -> {
                setImage(helper, R.drawable.book_lock)

                helper.itemView.findViewById<TextView>(R.id.rect_main_study_title).setTextColor(mContext.resources.getColor(R.color.inner_text_lock))
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_lock).visibility = View.VISIBLE

                helper.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_wait).visibility = View.GONE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_not_download).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).visibility = View.GONE
            }

            // Only this state shows the ProgressBar and writes a value into it. The label colour
            // set here applies to a label that is hidden in the same branch.
            90006 -> {
                setImage(helper, R.drawable.book_not_download)
                helper.itemView.findViewById<TextView>(R.id.rect_main_study_title).setTextColor(mContext.resources.getColor(R.color.inner_text_undone))

                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_lock).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).setTextColor(mContext.resources.getColor(R.color.font_bfbfc0))
                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).visibility = View.GONE

                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_wait).visibility = View.GONE
                helper.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_not_download).visibility = View.GONE
                helper.itemView.findViewById<ProgressBar>(R.id.progressBar).progress = progress
            }
            // Shows the waiting panel and hides the bar, which keeps the last progress value set
            // by 90006 while hidden.
            90007 -> {
                setImage(helper, R.drawable.book_not_download)
                helper.itemView.findViewById<TextView>(R.id.rect_main_study_title).setTextColor(mContext.resources.getColor(R.color.inner_text_undone))
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_not_download).visibility = View.GONE
                helper.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_wait).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.rect_main_progress).visibility = View.GONE
                helper.itemView.findViewById<LinearLayout>(R.id.rect_main_lock).visibility = View.GONE
            }
        }
    }


}
