package welderex.hub

import androidx.viewbinding.ViewBinding

/** A list adapter whose rows are [BindingViewHolder]s of items [T] bound through [VB]. */
interface ItemAdapter<T, VB : ViewBinding>
