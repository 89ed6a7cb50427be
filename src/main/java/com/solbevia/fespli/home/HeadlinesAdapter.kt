/*
 * Fills HeadlineViewHolder's row with headline cards. Each card's width comes from
 * HeadlineViewHolder.calcWidth, and its height from a fixed aspect ratio. A card shows an optional
 * image, a title and a subtitle. The adapter is the single click listener for all cards: it reads
 * the card's position from the view tag set at bind time and hands that headline to the listener.
 */
package com.solbevia.fespli.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.HomeItem

internal open class HeadlinesAdapter(private val headlines: HomeItem.Headlines,
                                     private val listener: HomeRecyclerViewListener,
                                     private val numberOfColumn: Int)
  : RecyclerView.Adapter<HeadlinesAdapter.ViewHolder>(), View.OnClickListener {
  /**
   * This is the width divided by the height. For example, a 966 px wide card gets a height of 966
   * / 2.7916667, which truncates to 346 px.
   */
  private val cellAspectRatio = 2.7916667f

  internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val container: View = view.findViewById(R.id.home_headline_item_container)
    val backgroundView: View = view.findViewById(R.id.home_headline_item_background)
    val imageView: ImageView = view.findViewById(R.id.home_headline_item_image)
    val gradShadowView: ImageView = view.findViewById(R.id.home_headline_item_grad_shadow)
    val titleTextView: TextView = view.findViewById(R.id.home_headline_item_title)
    val subtitleTextView: TextView = view.findViewById(R.id.home_headline_item_subtitle)
  }

  override fun getItemCount(): Int = headlines.data.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.home_headline_item, parent, false)
    val vh = ViewHolder(view)
    // The listener is set once at creation; which headline a tap reports depends on the tag
    // written by the latest bind.
    vh.backgroundView.setOnClickListener(this@HeadlinesAdapter)
    return vh
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val context = holder.container.context
    val item = headlines.data[position]

    // The tag is rewritten on every bind because recycled holders move between positions; onClick
    // reads it back.
    holder.backgroundView.tag = position

    val width = HeadlineViewHolder.calcWidth(context, numberOfColumn)
    // The height is truncated to whole pixels after the division.
    val height = (width / cellAspectRatio).toInt()

    // The view is cleared first, so a recycled cell with no image does not show the previous
    // image.
    holder.imageView.setImageDrawable(null)
    item.image?.let {
      holder.imageView.setImage(it, scaleType = ImageView.ScaleType.CENTER_CROP)
    }
    val layoutParams = ViewGroup.LayoutParams(width, height)
    holder.container.setLayoutParams(layoutParams)

    holder.titleTextView.setTextOrNull(item.title)
    holder.subtitleTextView.setTextOrNull(item.subtitle)

    holder.gradShadowView.hide()
  }

  override fun onClick(v: View?) {
    // A view without an Int tag is ignored, so no list lookup happens for it.
    val position = v?.tag as? Int ?: return
    listener.onHeadlineClick(headlines.data[position])
  }
}
