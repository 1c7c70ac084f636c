/*
 * Shows a translation chat as a list of rows. Item types 0 and 2 use the system layout and every
 * other type uses the user layout. upsertItem adds or replaces rows and notifies only the affected
 * position. Each bind fills in the content and translation text, shows or hides the two speaker
 * icons, gives them a three-frame horn animation, and attaches click listeners that receive this
 * adapter.
 */
package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatSystemBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatUserBinding
import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.widget.AppAudioPlayView

class TranslationChatAdapter(mContext: VoiceTranslationActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = mContext
    /**
     * The list starts empty, and the read paths treat a null list as having no rows.
     */
    private var items: MutableList<TranslationChatContentInfo>? = mutableListOf()

    /**
     * There are three animation frames per look: the light set is used for user rows and the dark
     * set for system rows.
     */
    private val lightHornIcons = arrayOf(
        R.drawable.ocr_sound_light_horn1,
        R.drawable.ocr_sound_light_horn2,
        R.drawable.ocr_sound_light_horn3
    )
    private val darkHornIcons = arrayOf(
        R.drawable.ocr_sound_dark_horn1,
        R.drawable.ocr_sound_dark_horn2,
        R.drawable.ocr_sound_dark_horn3
    )

    /**
     * These callbacks are set by the host, and the click listeners are handed this adapter.
     */
    var onPlayListener: ((content: String, icon: AppAudioPlayView?) -> Unit)? = null
    var onTranslationClickListener: ((content: String) -> Unit)? = null


    /**
     * The match uses contains and indexOf, so it depends on TranslationChatContentInfo equality.
     * For example, with 3 rows and an equal item at index 1, that row is replaced and
     * notifyItemChanged(1) is called. A new item is appended instead, making itemCount 4, followed
     * by notifyItemInserted(3). A null item is ignored.
     */
    fun upsertItem(itemInfo: TranslationChatContentInfo?) {
        itemInfo ?: return

        val i: Int
        if (items?.contains(itemInfo) == true) {
            i = items!!.indexOf(itemInfo)
            items!![i] = itemInfo
            notifyItemChanged(i)
        } else {
            items?.run {
                add(itemInfo)
            }
            notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * Returns type 0 when the list is null.
     */
    override fun getItemViewType(position: Int): Int {
        return items?.get(position)?.type ?: 0
    }

    override fun getItemCount(): Int = if (items == null || items == null) {
        0
    } else {
        items!!.size
    }

    /**
     * The 0 and 2 versus other split must match the one in onBindViewHolder, or getBinding would
     * return the wrong binding type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0, 2 -> {
                val binding: LayoutTranslationChatSystemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.layout_translation_chat_system,
                    parent,
                    false
                )
                BindingViewHolder(binding)
            }

            else -> {
                val binding: LayoutTranslationChatUserBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.layout_translation_chat_user,
                    parent,
                    false
                )
                BindingViewHolder(binding)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemInfo = items?.get(position) ?: return
        // The click listener is rebuilt on every bind so that it carries the current position and
        // item.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, itemInfo))

        // If the itemView has no data binding, binding stops after the click listener is set.
        when (getItemViewType(position)) {
            0, 2 -> {
                //init system item
                val binding: LayoutTranslationChatSystemBinding =
                    DataBindingUtil.getBinding(holder.itemView)
                        ?: return
                binding.setContent(itemInfo.content)
                binding.setTranslation(itemInfo.translation)

                // For example, a type 0 row with translation "hello" shows both icons. A type 2
                // row, or any row with no translation, hides both.
                val hidePlay =
                    (itemInfo.translation.isNullOrEmpty() || getItemViewType(position) == 2)
                val icTrans = binding.ivVoiceTranslate
                val icPlay = binding.ivVoiceContent
                if (hidePlay) {
                    ViewHelper.hide(icPlay)
                    ViewHelper.hide(icTrans)
                } else {
                    ViewHelper.show(icPlay)
                    ViewHelper.show(icTrans)
                }
                // The frames are set on every bind because recycled holders are reused for other
                // rows.
                icPlay.drawableArr = darkHornIcons.toDrawableArr()
                icTrans.drawableArr = darkHornIcons.toDrawableArr()

                // The content icon gets an audio listener with 1, and the translation icon gets a
                // settings listener. Both listeners also get the binding.
                icPlay.setOnClickListener(
                    SystemAudioClickListener(
                        1,
                        this,
                        itemInfo,
                        binding
                    )
                )
                icTrans.setOnClickListener(
                    SystemSettingClickListener(
                        itemInfo,
                        this,
                        binding
                    )
                )
            }

            else -> {
                //init user item
                val binding: LayoutTranslationChatUserBinding =
                    DataBindingUtil.getBinding(holder.itemView)
                        ?: return
                binding.setContent(itemInfo.content)
                // A null translation is shown as "..." and both icons are hidden. An empty
                // translation is shown as empty and also hides the icons.
                binding.setTranslation(itemInfo.translation ?: "...")

                val hidePlay = itemInfo.translation.isNullOrEmpty()
                val icTrans = binding.ivVoiceTranslate
                val icPlay = binding.ivVoiceContent
                if (hidePlay) {
                    ViewHelper.hide(icPlay)
                    ViewHelper.hide(icTrans)
                } else {
                    ViewHelper.show(icPlay)
                    ViewHelper.show(icTrans)
                }

                icPlay.drawableArr = lightHornIcons.toDrawableArr()
                icTrans.drawableArr = lightHornIcons.toDrawableArr()

                // User rows use WordItemClickListener with 1 and WordSettingClickListener with 2.
                icPlay.setOnClickListener(
                    WordItemClickListener(
                        1,
                        this,
                        itemInfo,
                        binding
                    )
                )
                icTrans.setOnClickListener(
                    WordSettingClickListener(
                        itemInfo,
                        this,
                        2,
                        binding
                    )
                )
            }
        }
    }
}
