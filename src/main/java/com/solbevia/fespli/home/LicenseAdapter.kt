/*
 * Binds License entries to license_item rows and reports the tapped row's License to the listener.
 * The adapter itself is the click listener for every row. onBindViewHolder stores the adapter
 * position in the row's tag, and onClick reads it back to find the item.
 */
package com.solbevia.fespli.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setTextOrNull

open class LicenseAdapter(
    private val items: List<License>,
    private val listener: LicenseRecyclerViewListener
) : RecyclerView.Adapter<LicenseAdapter.ViewHolder>(), View.OnClickListener {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.license_item, parent, false)
        return ViewHolder(view).apply {
            itemView.setOnClickListener(this@LicenseAdapter)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The tag is rewritten on every bind because holders are recycled across positions.
        holder.itemView.tag = position
        holder.nameTextView.text = item.name
        holder.contentTextView.setTextOrNull(item.content)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.license_item_name)
        val contentTextView: TextView = view.findViewById(R.id.license_item_content)
    }

    override fun onClick(v: View?) {
        // A null view, or one without an Int tag, is ignored.
        val position = v?.tag as? Int ?: return
        listener.onItemClick(items[position])
    }

}
