package welderex.hub

import androidx.fragment.app.FragmentActivity

/**
 * The word pages of the pad screen: the word screen's pager ([WordPagerAdapter]) under the name
 * the pad page uses; setting [pages] replaces the list and refreshes the pager.
 */
class WordPagePagerAdapter(activity: FragmentActivity) : WordPagerAdapter(activity) {
    var pages: List<String>
        get() = uwids
        set(value) = updateUwids(value)
}
