package welderex.hub

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

/** A row of the paper book's directory (item_directory): check mark, entry text, badge and page number. */
class DirectoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val checkIcon: ImageView = view.findViewById(R.id.iv_directory_check)
    val textView: TextView = view.findViewById(R.id.tv_directory_text)
    val badge: View = view.findViewById(R.id.v_directory_badge)
    val pageView: TextView = view.findViewById(R.id.tv_directory_page)
}
