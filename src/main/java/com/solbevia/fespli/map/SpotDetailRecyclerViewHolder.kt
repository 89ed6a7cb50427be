/*
 * Holds the views for the three kinds of spot detail rows, one holder subclass per SpotDetailItem
 * subtype. The description and images holders build their child views in code inside a supplied
 * FrameLayout. The action holder instead finds two buttons in its given view. Each holder's bind
 * fills its views from an item, so the caller must pair each item with the holder of the matching
 * subtype. Save and share clicks go to a SpotDetailRecylerViewListener, and the same listener is
 * handed to the nested images adapter.
 */
package com.solbevia.fespli.map

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.makePrimaryText
import com.solbevia.fespli.extension.makePrimaryTextActive
import com.solbevia.fespli.extension.setIconImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable

sealed class SpotDetailRecyclerViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    class DescriptionViewHolder(
        val view: FrameLayout,
        val simpleHtmlable: SimpleHtmlable
    ) : SpotDetailRecyclerViewHolder(view) {
        /**
         * Created once per holder and reused across binds; only its text changes in bind.
         */
        private val textView = TextView(view.context)

        init {
            // Full width minus 16dp on each side, with 30dp of space below the text.
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            with (view.context) {
                lp.marginStart = dpToPx(16f).toInt()
                lp.marginEnd = dpToPx(16f).toInt()
                lp.bottomMargin = dpToPx(30f).toInt()
            }
            view.addView(textView, lp)
        }

        fun bind(item: SpotDetailItem.Description) {
            // The description may be null and is passed as is; how null is shown depends on
            // SimpleHtmlable.
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(textView, item.description)
        }
    }

    class ActionViewHolder(
        val view: View,
        val listener: SpotDetailRecylerViewListener
    ) : SpotDetailRecyclerViewHolder(view), View.OnClickListener {
        private val saveButton: MaterialButton = view.findViewById(R.id.spot_detail_action_save)
        private val shareButton: MaterialButton = view.findViewById(R.id.spot_detail_action_share)

        /**
         * Each branch sets the save button's style, icon and text and the share button's
         * visibility, so a recycled holder keeps nothing from the previous target.
         */
        fun bind(item: SpotDetailItem.Action) {
            // The share button's look is the same for every target; only its visibility changes
            // below.
            with(receiver = shareButton) {
                makePrimaryText()
                setIconImage(view.context.getImageByName("share_icon_small"))
                setTextOrNull(view.context.getStringByName("share"))
            }
            item.target.let {
                when (it) {
                    is SpotDetailTarget.SpotTarget -> {
                        // A liked spot shows the active saved state; the share button is hidden
                        // for spot targets either way.
                        if (it.spot.isLiked) {
                            with(receiver = saveButton) {
                                makePrimaryTextActive()
                                setIconImage(view.context.getImageByName("spot_save_active"))
                                setTextOrNull(view.context.getStringByName("spot_saved"))
                            }
                            shareButton.gone()
                        } else {
                            with(receiver = saveButton) {
                                makePrimaryText()
                                setIconImage(view.context.getImageByName("spot_save_inactive"))
                                setTextOrNull(view.context.getStringByName("spot_save"))
                            }
                            shareButton.gone()
                        }
                    }
                    is SpotDetailTarget.UserSpotTarget -> {
                        // For user spots the save button becomes an edit button, yet onClick still
                        // reports its taps as onSaveButtonClick.
                        with(receiver = saveButton) {
                            makePrimaryTextActive()
                            setIconImage(view.context.getImageByName("edit"))
                            setTextOrNull(view.context.getStringByName("edit"))
                        }
                        shareButton.show()
                    }
                    is SpotDetailTarget.LocationTarget -> {
                        // A bare location gets the same inactive save look as an unliked spot, but
                        // with share visible.
                        with(receiver = saveButton) {
                            makePrimaryText()
                            setIconImage(view.context.getImageByName("spot_save_inactive"))
                            setTextOrNull(view.context.getStringByName("spot_save"))
                        }
                        shareButton.show()
                    }
                }
            }
            // Set on every bind; setOnClickListener replaces the earlier listener, so repeated
            // binds do not stack handlers.
            saveButton.setOnClickListener(this)
            shareButton.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Dispatches by view id; a null view or any other id is ignored.
            when (v?.id) {
                R.id.spot_detail_action_save -> listener.onSaveButtonClick()
                R.id.spot_detail_action_share -> listener.onShareButtonClick()
            }
        }
    }

    class ImagesViewHolder(
        val view: FrameLayout,
        val listener: SpotDetailRecylerViewListener
    ) : SpotDetailRecyclerViewHolder(view) {
        private var recyclerView: RecyclerView
        private val layoutManager: RecyclerView.LayoutManager
        private val leftMargin = 16f
        private val spaceWidth = 5f

        init {
            // Row height is 80% of the screen width; for example a width of 1080 gives a strip 864
            // tall.
            val screenWidth = view.context.screenWidth()
            val imageHeight = screenWidth * 0.8f
            recyclerView = RecyclerView(itemView.context)
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageHeight.toInt())
            view.addView(recyclerView, lp)

            with (view.context) {
                // Both spacing values are given in dp, converted to pixels and truncated by toInt:
                // 5dp and 16dp.
                recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(dpToPx(spaceWidth).toInt(), dpToPx(leftMargin).toInt()))
            }
            // The strip's height is fixed by the layout params above, so changing the adapter does
            // not change its size.
            recyclerView.setHasFixedSize(true)
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.isFocusable = false
            // An empty adapter is attached so the list has one before the first bind.
            recyclerView.adapter =  SpotDetailImagesAdapter(emptyList(), listener)
        }

        fun bind(item: SpotDetailItem.Images) {
            // A new adapter is created on each bind, replacing the one from init or from the
            // previous bind.
            recyclerView.adapter = SpotDetailImagesAdapter(item.images, listener)
        }
    }
}
