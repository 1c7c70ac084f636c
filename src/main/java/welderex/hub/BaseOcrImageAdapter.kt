/*
 * Shows OCR history images in a RecyclerView using two data-bound row layouts, chosen by
 * getItemViewType. onCreateViewHolder inflates the head or item layout id supplied by the
 * OcrBindingAdapter subclass. onBindViewHolder later gets that binding back from the row view and
 * fills it from the OcrTranslationInfo at the position. Item rows also read selectionMode from
 * OcrHistoryImageAdapter, so toggling that flag only shows after the rows are bound again.
 */
package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageHeadBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageItemBinding
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.bean.OcrTranslationInfo

/**
 * Description:图片列表适配器基类
 */
abstract class BaseOcrImageAdapter<M,BH: ViewDataBinding,BC: ViewDataBinding>(mContext:OcrHistoryActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = mContext
    /**
     * The list may be null, and getItemCount then reports 0 rows, so callers can clear it without
     * a separate empty check.
     */
    var items: List<M>? = ArrayList()

    override fun getItemCount(): Int {
        return items?.size ?:0
    }

    /**
     * Holders carry no binding field, so each branch gets the binding from the row's root view; if
     * the lookup or the item is null, the row is left as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        var mBinding: ViewDataBinding? = null
        when(getItemViewType(i)){
            0 -> {
                // getBinding finds the binding that DataBindingUtil.inflate attached to the root
                // in onCreateViewHolder, so it only works for views made there.
                mBinding= DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) as? BH
                val mdata=items?.get(i)
                if (mdata!=null&&mBinding!=null){
                    val adapter = this as OcrBindingAdapter<*, *, *>
                    (mBinding as LayoutImageHeadBinding).setPath((mdata as OcrTranslationInfo).path)
                    mBinding.root.setOnClickListener(HolderClickListener(1, adapter, holder))
                }
            }


            else ->{
                mBinding= DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) as? BH
                val mdata=items?.get(i)
                if (mdata!=null&&mBinding!=null){
                    val adapter = this as OcrBindingAdapter<*, *, *>
                    val ocrAdapter = adapter as OcrHistoryImageAdapter
                    val binding = mBinding as LayoutImageItemBinding
                    val item = mdata as OcrTranslationInfo
                    // GONE rather than INVISIBLE, so outside selection mode the mark takes no
                    // space in the row.
                    if (ocrAdapter.selectionMode) {
                        binding.ivSelect.visibility = View.VISIBLE
                    } else {
                        binding.ivSelect.visibility = View.GONE
                    }
                    // The icon is set on every bind from item.checked, because a recycled row
                    // would otherwise keep the previous item's selection state.
                    binding.ivSelect.setImageResource(if (item.checked) R.drawable.icon_history_select else R.drawable.ic_unselect_circle)
                    // The name comes from the holder's position, e.g. position 3 gives
                    // "imageTransition3", so each visible image has a distinct shared-element
                    // name.
                    val  mTransitionName = "imageTransition${holder.absoluteAdapterPosition}"
                    ViewCompat.setTransitionName(binding.ivImage, mTransitionName)
                    binding.ivImage.setOnClickListener(ItemImageClickListener(ocrAdapter, item, 1, holder))

                    // Loads the file at item.path into the image view, passing retry_btn_default
                    // as the drawable argument.
                    WelderexAppUiApi.loadFileImage(binding.ivImage, item.path, R.drawable.retry_btn_default)
                    mBinding.root.setOnClickListener(OcrItemClickListener(adapter, holder))
                }


            }
        }
        // Applies pending binding changes such as setPath right away, so a recycled row shows the
        // new path before it is drawn.
        mBinding?.executePendingBindings()
    }

    /**
     * Type 0 inflates headLayout as BH and any other type inflates itemLayout as BC;
     * attachToParent is false because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        when(type){
            0 -> {
                val mBinding: BH = DataBindingUtil.inflate(
                    LayoutInflater.from(context), (this as OcrBindingAdapter<*, *, *>).headLayout, parent, false
                )
               return  BindingViewHolder(mBinding.root)
            }
            else -> {
                 val mBinding: BC = DataBindingUtil.inflate(
                     LayoutInflater.from(context), (this as OcrBindingAdapter<*, *, *>).itemLayout, parent, false
                 )
                 return  BindingViewHolder(mBinding.root)
            }

        }
    }

    /**
     * view!! throws if given null.
     */
    inner class BindingViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)
}
