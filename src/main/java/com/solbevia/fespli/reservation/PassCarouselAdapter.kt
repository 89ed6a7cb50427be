/*
 * Adapts a carousel item's pass bundles into cards, one per bundle. onCreateViewHolder inflates
 * the pass layout with store colors, and onBindViewHolder hands each bundle to its holder. The
 * holder fills the card from the bundle's first pass and adds a count tag when the bundle holds
 * several passes. It also sizes the card to the screen width. The bundle is stored as the
 * background view's tag, so a tap reports it to the listener without looking up a position.
 */
package com.solbevia.fespli.reservation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.ReservationsPassBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.screenWidthInDP
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.PassBundle

open class PassCarouselAdapter(private val carousel: ReservationItem.PassCarousel,
                          val listener: ReservationRecyclerViewListener)
    : RecyclerView.Adapter<PassCarouselAdapter.PassViewHolder>() {

    override fun getItemCount() = carousel.passBundles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassViewHolder {
        val context = parent.context
        val binding: ReservationsPassBinding = parent.bindingInflate(R.layout.reservations_pass)
        binding.colors = context.store?.state?.colors
        return PassViewHolder(binding.root, listener)
    }

    override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
        holder.bind(carousel.passBundles[position])
    }

    class PassViewHolder(val view: View, val listener: ReservationRecyclerViewListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val containerView: View = view.findViewById(R.id.reservations_pass_container)
        private val bgView: View = view.findViewById(R.id.reservations_pass_background)
        private val iconImageView: ImageView = view.findViewById(R.id.reservations_pass_icon)
        private val timeTextView: TextView = view.findViewById(R.id.reservations_pass_time)
        private val titleTextView: TextView = view.findViewById(R.id.reservations_pass_title)
        private val subtitleTextView: TextView = view.findViewById(R.id.reservations_pass_subtitle)
        private val numberTextView: TextView = view.findViewById(R.id.reservations_pass_number)
        private val tagTextView: TextView = view.findViewById(R.id.reservations_pass_tag)

        fun bind(passBundle: PassBundle) {
            // A bundle with no passes returns here, leaving the holder's views and click listener
            // as they already were.
            val pass = passBundle.passes.firstOrNull() ?: return

            bgView.tag = passBundle
            bgView.setOnClickListener(this)
            titleTextView.setTextOrNull(pass.title)
            subtitleTextView.setTextOrNull(pass.subtitle)
            // The time line appears only when there is no subtitle; its text comes from a string
            // named after the pass type's raw value.
            if (pass.subtitle.isNullOrEmpty()) {
                timeTextView.show()
                timeTextView.setTextOrNull(view.context.getStringByName("pass_time_${pass.passType.rawValue}"))
            } else {
                timeTextView.gone()
            }

            // With several passes the tag shows the formatted count, or an empty string if the
            // format is missing. The reference number is replaced by a blank placeholder, while a
            // single pass shows its own reference number.
            if (passBundle.passes.size > 1) {
                val stringByName = view.context.getStringByName("pass_count_tag_format")
                val s = stringByName?.format(passBundle.passes.size) ?: ""
                tagTextView.setTextOrNull(s)
                numberTextView.text = "　　　"
            } else {
                tagTextView.gone()
                numberTextView.text = pass.referenceNumberText(view.context)
            }

            val icon = pass.icon
            // A null or empty icon hides the image; otherwise the drawable named "map_icon_" plus
            // the icon value is shown.
            if (icon != null && icon.isNotEmpty()) {
                iconImageView.show()
                iconImageView.setImage(view.context.getImageByName("map_icon_$icon"))
            } else {
                iconImageView.gone()
            }

            // Subtracts 24dp and fits as many 360dp-wide cards as the remainder allows, clamped to
            // one to three cards. Example: 400dp gives 376, 376/360 truncates to 1, so the card is
            // 376dp. 800dp gives 776, which divides to 2 cards of 388dp. 2000dp gives 1976, which
            // divides to 5 but is capped at 3, so each card is about 658.7dp.
            val screenWidth = view.context.screenWidthInDP() - 24f
            val divisorTemp = (screenWidth / 360f).toInt()
            val divisor = maxOf(1, minOf(3, divisorTemp))
            val cardWidth = screenWidth / divisor
            // Replaces the container's layout params with a pixel width and wrap-content height.
            containerView.layoutParams = ViewGroup.LayoutParams(view.context.dpToPx(cardWidth).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun onClick(v: View?) {
            (v?.tag as? PassBundle)?.let {
                listener.onPassClick(it)
            }
        }
    }

}
