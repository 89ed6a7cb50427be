// Stand-in for com.shuhart:stickyheader (not served by the registries here): the members the app calls.
package com.shuhart.stickyheader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An adapter whose items belong to sections; the section's header item is drawn pinned at the top. */
abstract class StickyAdapter<SVH : RecyclerView.ViewHolder, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /** Adapter position of the header of the section that holds [itemPosition]. */
    abstract fun getHeaderPositionForItem(itemPosition: Int): Int

    abstract fun onBindHeaderViewHolder(holder: SVH, headerPosition: Int)

    abstract fun onCreateHeaderViewHolder(parent: ViewGroup): SVH
}
