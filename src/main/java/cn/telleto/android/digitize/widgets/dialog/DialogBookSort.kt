package cn.telleto.android.digitize.widgets.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.databinding.LayoutDialogWordBookSortBinding
import com.google.gson.Gson
import welderex.hub.GsonProvider
import welderex.hub.SaveBookSortCoroutine

/**
 * The word page's book order ("zi", "ci", "chengyu" lists, as json/book_list.json): closing the
 * dialog saves [sortMap] as the order the word page reads ("word_detail_book_list_sort_data").
 */
class DialogBookSort : DialogFragment() {

    var sortMap: MutableMap<String, Any>? = null

    val gsonLazy: Lazy<Gson> = lazy { GsonProvider.getGson() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutDialogWordBookSortBinding.inflate(inflater, container, false)
        binding.fabClose.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        SaveBookSortCoroutine(this).run()
        super.onDismiss(dialog)
    }
}
