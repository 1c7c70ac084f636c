// Views of layout fragment_dict_index, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_dict_index

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.loadingViewStub: ViewStub get() = requireView().findViewById<ViewStub>(R.id.loadingViewStub)
val Fragment.qib_index_scroller: cn.telleto.android.digitize.widgets.QuickIndexBar get() = requireView().findViewById(R.id.qib_index_scroller)
val Fragment.recycle_view: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycle_view)
