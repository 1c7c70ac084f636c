/*
 * Shows one guide image per pager position. Each page's root view is both added to the container
 * and returned as its key, so isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.telleto.android.digitize.databinding.GuideImageLayoutBinding
import cn.telleto.android.digitize.module.init.ui.InitActivity

/**
 * Pages of the first-run guide, one image per id; tapping the last page calls [onNextPage].
 */
class GuidePagerAdapter(
    private val activity: InitActivity,
    private val imageIds: List<Int>
) : PagerAdapter() {

    /**
     * Read when tapped, so it may be set after pages exist; null ignores the tap.
     */
    var onNextPage: (() -> Unit)? = null

    override fun getCount(): Int = imageIds.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = GuideImageLayoutBinding.inflate(LayoutInflater.from(activity), container, false)
        binding.guideImage.setImageResource(imageIds[position])
        // With one image, its only page takes the tap.
        if (position == imageIds.size - 1) {
            binding.root.setOnClickListener { onNextPage?.invoke() }
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
