/*
 * Backs a RecyclerView that lists the shops of a HomeItem.Shops, capped at maxItemCount, and
 * passes taps to the HomeRecyclerViewListener. Each bind stores the row position in the background
 * view's tag, shows the thumbnail and rebuilds one TagView per tag. One adapter-wide click handler
 * reads that position back to find the shop.
 */
package com.solbevia.fespli.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.TagView

import kotlin.math.min

open class ShopsAdapter(private val shops: HomeItem.Shops, private val maxItemCount: Int, val listener: HomeRecyclerViewListener) :
    androidx.recyclerview.widget.RecyclerView.Adapter<ShopsAdapter.ViewHolder>(), View.OnClickListener {
    /**
     * Caps the row count: with 7 shops and a cap of 5, five rows are shown, and with 3 shops,
     * three.
     */
    override fun getItemCount(): Int = min(shops.data.size, maxItemCount)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_merch_item, parent, false)
        return ViewHolder(view).apply {
            // The adapter itself is the one click listener for every holder, so rows are told
            // apart only by the tag set in onBindViewHolder.
            backgroundView.setOnClickListener(this@ShopsAdapter)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.backgroundView.context
        // Must be refreshed on every bind because recycled holders change position, and onClick
        // reads it back as an Int.
        holder.backgroundView.tag = position
        holder.imageView.setImage(shops.data[position]?.thumbnail)
        // Clears tag views from an earlier binding so that a recycled row does not collect tags.
        holder.tagsView.removeAllViews()
        // If the shop or its tag list is null, the method returns here, and the row keeps its
        // thumbnail but shows no tags.
        for (tag in shops.data[position]?.tags ?: return) {
            val tagView = TagView(context)
            tagView.bind(tag!!, context)
            tagView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = context.dpToPx(4f).toInt()
                topMargin = context.dpToPx(4f).toInt()
                bottomMargin = context.dpToPx(4f).toInt()
            }
            holder.tagsView.addView(tagView)
        }
    }

    override fun onClick(v: View?) {
        val position = v?.tag as? Int ?: return
        listener.onShopClick(shops.data[position]!!)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.home_merch_item_image)
        val backgroundView: View = view.findViewById(R.id.home_merch_item_background)
        val tagsView: LinearLayout = view.findViewById(R.id.home_merche_item_tags)
    }
}
