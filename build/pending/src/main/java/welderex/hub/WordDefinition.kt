package welderex.hub

import android.text.Spannable
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.DictWord

/** The definition of [word] shown in mode [showType] (0, 1 or 2, the "072" setting), see DictWord.getDefine. */
fun HomeModelViewModel.getWordDefinition(word: DictWord?, showType: Int): Spannable? = word?.getDefine(showType)
