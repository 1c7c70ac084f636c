/*
 * A dialog asks which way to start dictation, using a screen button and a paper button. The
 * selectMode holder is shared with the data binding and starts at -1. Checking either button
 * stores that button's view id in it. The sure button passes the current value to onSelected and
 * dismisses, so the callback receives -1 if neither button was checked.
 */
package cn.telleto.android.digitize.module.common.dictation.dialog

import cn.telleto.android.digitize.databinding.FragmentDialogCommonDictationTypeBinding
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.IntHolder
import welderex.hub.Triple
import welderex.hub.WordAudioViewModel

class DictationStartTypeDialog : BaseVmDbDialogFragment<WordAudioViewModel, FragmentDialogCommonDictationTypeBinding>() {

    var onSelected: ((Int) -> Unit)? = null
    /**
     * The value holds a view id or -1, not a small mode number.
     */
    @JvmField val selectMode = IntHolder(-1)

    override fun bindViews() {
        getBinding().apply {
            // The binding gets this same holder instance, so the layout and the click handlers see
            // one value.
            selectMode = this@DictationStartTypeDialog.selectMode
            ivDialogClose.setOnClickListener {
                this@DictationStartTypeDialog.dismiss()
            }
            btnDialogSure.setOnClickListener {
                this@DictationStartTypeDialog.selectMode.run {
                    onSelected?.invoke(value)
                    this@DictationStartTypeDialog.dismiss()
                }
            }
            // Only check events update the holder; an uncheck is ignored, so the value keeps the
            // last id that was checked.
            btnDictationScreen.addOnCheckedChangeListener { button, isChecked ->
                if(isChecked){
                    this@DictationStartTypeDialog.selectMode.value = button.id
                }
            }
            btnDictationPaper.addOnCheckedChangeListener{ button, isChecked ->
                if(isChecked){
                    this@DictationStartTypeDialog.selectMode.value = button.id
                }
            }
        }

    }

    override fun getBindingLayoutId(): Int {
        return R.layout.fragment_dialog_common_dictation_type
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        // -1 and -2 equal the values of MATCH_PARENT and WRAP_CONTENT.
        return Triple(-1, -2, 0.7f)
    }

    override fun onViewsReady() {

    }

    override fun onCreateViews() {

    }

    companion object {
        const val defaultType = 0
    }
}
