/*
 * Fills a view model's title, subtitle, dictionary title and book list from StudyBookEntity values
 * keyed by dtype. A hyphenated dtype takes its title from the part before the first hyphen and
 * uses its own title as the subtitle. Books come from the entry's list of keys, or else from its
 * catalogue. Any exception is logged and swallowed, leaving the fields as far as they got.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.StudyBookEntity
import com.welderex.log.api.WelderexLogApi

/**
 * 根据dtype加载书册标题和书目列表.
 */
object StudyBookLoader {

    fun load(viewModel: SchoolUnitPadViewModel, dtype: String, dicts: Map<String, StudyBookEntity>) {
        try {
            // Cleared first so that a previous dtype's title cannot push this one into the
            // subtitle.
            viewModel.titleField.set("")
            viewModel.subtitleField.set("")
            // Example: dtype A-3 looks up A for the title; since that is non-empty, A-3's title
            // becomes the subtitle.
            val i = dtype.indexOf("-") >= 0
            //大册的名称
            if (i) {
                val mainDtype: String = dtype.substring(0, dtype.indexOf("-"))
                viewModel.titleField.set(dicts[mainDtype]?.title ?: "")
            }
            val currentTitle = dicts[dtype]
            viewModel.run {
                if (titleField.get().isNullOrEmpty()) {
                    titleField.set(currentTitle?.title ?: "")
                }else {
                    subtitleField.set(currentTitle?.title ?: "")
                }
            }

            viewModel.dictTitleField.set(currentTitle?.title)

            var finalList: List<StudyBookEntity>? = currentTitle?.list?.let { list ->
                mutableListOf<StudyBookEntity>().apply {
                    // Keys missing from dicts are skipped; found entities are changed in place,
                    // with bookId set to their key.
                    list.forEach { bookDtype ->
                        dicts[bookDtype]?.also { entity ->
                            entity.bookId = bookDtype
                            add(entity)
                        }
                    }
                }
            }

            val catalogs: List<StudyBookEntity.BookCourse>? = currentTitle?.yh?.takeIf { it.isNotEmpty() } ?: currentTitle?.course

            if (finalList.isNullOrEmpty() && !catalogs.isNullOrEmpty()) {
                // Used only when the list yields nothing; dtype A with index 2 gives bookId A-2.
                finalList = catalogs.map {
                    StudyBookEntity().apply {
                        bookId = "${currentTitle?.dtype}-${it.index}"
                        this.dtype = bookId
                        title = it.name
                        wordCount = it.count
                    }
                }
            }

            // An empty result posts nothing, so observers keep the previous list.
            if (!finalList.isNullOrEmpty()) {
                viewModel.bookListLiveData.postValue(finalList as MutableList<StudyBookEntity?>?)
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(LogTag.tag, e)
        }
    }
}
