package welderex.hub

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** Vertical list divider; the line is set with setDrawable. */
class DividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
