package welderex.hub

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ItemFuluCkxxRvLayoutBinding
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBinding
import cn.telleto.android.digitize.pojo.FuluCkxxData
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppResApi

/**
 * The constructor throws a NullPointerException when context is null, because the base class needs
 * a non-null one.
 */
class FuluCkxxAdapter(context: Context?, val viewModel: FuluCkxxViewModel) :
    AdapterListeners<ItemFuluCkxxRvLayoutBinding, FuluCkxxData, LayoutIndexFuluHeaderBinding, FuluCkxxData>(
        context!!,
        R.layout.layout_index_fulu_header,
        R.layout.item_fulu_ckxx_rv_layout
    ) {
    override fun bindItemView(
        binding: ItemFuluCkxxRvLayoutBinding,
        model: FuluCkxxData,
        holder: RecyclerView.ViewHolder
    ) {
        binding.info = model
        val tvSymbol = binding.tvSymbol
        model.pron?.apply {
            // One text for the row: each pronunciation appends its own symbol and icon.
            val ssb = SpannableStringBuilder()
            for (pron in this) {
                // The pronunciation's own symbol, else the item's; when both are empty the
                // clickable part is only the two padding spaces.
                val symbol = pron.symbol.orEmpty().ifEmpty { model.symbol.orEmpty() }
                val imagePositions = mutableListOf<Int>()
                val imgRes = intArrayOf(
                    R.drawable.ic_sound_read1,
                    R.drawable.ic_sound_read2,
                    R.drawable.ic_sound_read3
                )

                // imagePositions starts empty and is handed to the click span, which keeps a
                // reference to it.
                val phoneSoundClickSpan = PhoneSoundClickSpan(pron, imagePositions, viewModel)
                // Fetch the singletons the pinyin typeface lookup relies on
                AppConfig.AppConfigProvider.getInstance()
                BaseApplication.getInstance()
                val typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                val customTypefaceSpan = CustomTypefaceSpan(
                    "define", typeface,
                    14F, ContextCompat.getColor(context, R.color.read_search_def)
                )
                // Both click spans below receive this same holder, so they act on one shared
                // SpanState.
                val spanRef = ValueHolder<SpanState>()
                spanRef.value = SpanState(
                    SpanAnimator(
                        imgRes, SpanTextDraw(
                            tvSymbol
                        )
                    )
                )
                val imageSwitcher = SpanChangeStatusClickSpan(phoneSoundClickSpan, spanRef)
                val otherUrlClickableSpan = ClickableTextSpan(phoneSoundClickSpan, spanRef)
                // The clickable range covers the symbol plus one space on each side, e.g. symbol
                // "ab" as the first one gives range 0..4.
                var start = ssb.length
                ssb.append(" ").append(symbol).append(" ")
                ssb.setSpan(otherUrlClickableSpan, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                spanRef.value?.also { imageSpan ->

                    start = ssb.length
                    // Three spaces act as the placeholder the image span draws over, e.g. 4..7
                    // after "ab".
                    ssb.append("   ")

                    // The image span and its click handler cover exactly the same range, so a tap
                    // on the icon reaches the switcher.
                    ssb.setSpan(imageSpan, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(imageSwitcher, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                tvSymbol.text = ssb
                // Without a movement method, taps on the ClickableSpans would not reach their
                // onClick handlers.
                tvSymbol.movementMethod = LinkMovementMethod.getInstance()
                tvSymbol.setOnTouchListener(ClickableSpanTouchListener())
            }
        }
    }

    override fun bindHeaderView(
        binding: LayoutIndexFuluHeaderBinding,
        model: FuluCkxxData,
        holder: RecyclerView.ViewHolder
    ) {
        binding.info = model.convertToIndexInfo()
        binding.tvHotWordHeader.text = model.convertToIndexInfo().name

        // The header is highlighted in the theme colour only when its name equals keyWord.
        binding.tvHotWordHeader.setTextColor(
            ContextCompat.getColor(
                context,
                if (keyWord == model.name) R.color.theme_color else R.color.color_ff617687
            )
        )
    }

    var keyWord: String? = null
    override fun getItemViewType(position: Int): Int {
        // Falls back to view type 1 when data or the item's viewType is null.
        return data?.get(position)?.viewType ?: 1
    }

    /** The section the list shows at its top (kept in step by the list's scroll listener); its header is highlighted. */
    var source: String?
        get() = keyWord
        set(value) {
            if (keyWord != value) {
                keyWord = value
                notifyDataSetChanged()
            }
        }

    /** The position of the section header that [position] belongs to (0 when none precedes it). */
    fun getSectionPosition(position: Int): Int {
        for (index in minOf(position, (data?.size ?: 0) - 1) downTo 0) {
            if (getItem(index)?.viewType == 0) return index
        }
        return 0
    }
}
