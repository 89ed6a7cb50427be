/*
 * Shows a fixed list of artist detail rows in a RecyclerView, with one row kind per
 * ArtistDetailItem subclass. getItemViewType turns each item into a ViewType raw number,
 * onCreateViewHolder turns that number back into a ViewType and builds the matching holder, and
 * onBindViewHolder pairs the holder class with the item class before binding. Rows built from data
 * binding layouts get colors, strings or drawables from the context's store state once, when the
 * holder is created, not on each bind. The html helper and both listeners are passed in at
 * construction and handed to the holders that take them.
 */
package com.solbevia.fespli.artist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.ArtistDetailDescriptionBinding
import com.solbevia.fespli.databinding.ArtistDetailLinkBinding
import com.solbevia.fespli.databinding.ArtistDetailRelatedArtistsBinding
import com.solbevia.fespli.databinding.ArtistDetailSectionHeaderBinding
import com.solbevia.fespli.databinding.ArtistDetailVideosBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml

class ArtistDetailAdapter(
    private val items: List<ArtistDetailItem>,
    private val simpleHtml: SimpleHtml,
    private val listener: ArtistDetailRecyclerViewListener,
    private val urlClickListener: CustomLinkMovementMethod.UrlClickListener
) : RecyclerView.Adapter<ArtistDetailRecyclerViewHolder>() {

    /**
     * Raw values are the view type numbers RecyclerView passes back, so they must stay unique;
     * fromInt returns the first entry that matches.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        TIMETABLE(1),
        DESCRIPTION(2),
        SECTION_HEADER(3),
        LINK(4),
        VIDEOS(5),
        RELATED_ARTISTS(6);

        companion object {
            fun fromInt(rawValue: Int): ViewType {
                // Throws NoSuchElementException for a number no entry carries, such as 7; only
                // values produced by getItemViewType are expected here.
                return ViewType.values().first { it.rawValue == rawValue }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistDetailRecyclerViewHolder {
        // store may be null, as the ?. chains below allow; the binding variables are then set to
        // null.
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            // The header view comes from FESPLIKit's view factory rather than from a layout
            // resource.
            ViewType.HEADER ->
                HeaderViewHolder(FESPLIKit.viewFactory.artistDetailHeaderView(parent.context))
            ViewType.TIMETABLE -> {
                // Inflated with attachToRoot false because RecyclerView attaches holder views
                // itself.
                val v = LayoutInflater.from(parent.context).inflate(R.layout.artist_detail_timetable, parent, false)
                TimetableViewHolder(v, listener)
            }
            ViewType.DESCRIPTION -> {
                val binding = parent.bindingInflate<ArtistDetailDescriptionBinding>(R.layout.artist_detail_description).also {
                    it.colors = store?.state?.colors
                    it.strings = store?.state?.strings
                    // Applies the variables at once, so the row's first layout already uses the
                    // store's values.
                    it.executePendingBindings()
                }
                // The description holder is the only one given simpleHtml and urlClickListener.
                DescriptionViewHolder(binding.root, simpleHtml, listener, urlClickListener)
            }
            ViewType.LINK -> {
                val binding = parent.bindingInflate<ArtistDetailLinkBinding>(R.layout.artist_detail_link).also {
                    it.colors = store?.state?.colors
                    it.drawables = store?.state?.drawables
                    it.executePendingBindings()
                }
                LinkViewHolder(binding.root, listener)
            }
            ViewType.SECTION_HEADER -> {
                val binding = parent.bindingInflate<ArtistDetailSectionHeaderBinding>(R.layout.artist_detail_section_header).also {
                    it.colors = store?.state?.colors
                    it.executePendingBindings()
                }
                // The section header holder takes no listener.
                SectionHeaderViewHolder(binding.root)
            }
            ViewType.VIDEOS -> {
                val binding = parent.bindingInflate<ArtistDetailVideosBinding>(R.layout.artist_detail_videos).also {
                    it.colors = store?.state?.colors
                    it.executePendingBindings()
                }
                VideosViewHolder(binding.root, listener)
            }
            ViewType.RELATED_ARTISTS -> {
                val binding = parent.bindingInflate<ArtistDetailRelatedArtistsBinding>(R.layout.artist_detail_related_artists).also {
                    it.strings = store?.state?.strings
                    it.colors = store?.state?.colors
                    it.executePendingBindings()
                }
                RelatedArtistsViewHolder(binding.root, listener)
            }
        }
    }

    /**
     * Payloads are ignored, so a partial update request still rebinds the whole row.
     */
    override fun onBindViewHolder(holder: ArtistDetailRecyclerViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: ArtistDetailRecyclerViewHolder, position: Int) {
        // Each branch uses a safe cast; if the holder and item kinds ever disagree, the row is
        // left unbound instead of throwing.
        if (holder is HeaderViewHolder) {
            (items[position] as? ArtistDetailItem.Header)?.let { holder.bind(it) }
        } else if (holder is TimetableViewHolder) {
            (items[position] as? ArtistDetailItem.Timetable)?.let { holder.bind(it) }
        } else if (holder is DescriptionViewHolder) {
            (items[position] as? ArtistDetailItem.Description)?.let { holder.bind(it) }
        } else if (holder is SectionHeaderViewHolder) {
            (items[position] as? ArtistDetailItem.SectionHeader)?.let { holder.bind(it) }
        } else if (holder is LinkViewHolder) {
            (items[position] as? ArtistDetailItem.Link)?.let { holder.bind(it) }
        } else if (holder is VideosViewHolder) {
            (items[position] as? ArtistDetailItem.Videos)?.let { holder.bind(it) }
        } else if (holder is RelatedArtistsViewHolder) {
            (items[position] as? ArtistDetailItem.RelatedArtists)?.let { holder.bind(it) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed class, so a new ArtistDetailItem subclass will
        // not compile until it is mapped here. For example, a Link item at any position returns 4,
        // which onCreateViewHolder maps back to LINK.
        return when (items[position]) {
            is ArtistDetailItem.Header -> ViewType.HEADER
            is ArtistDetailItem.Timetable -> ViewType.TIMETABLE
            is ArtistDetailItem.Description -> ViewType.DESCRIPTION
            is ArtistDetailItem.SectionHeader -> ViewType.SECTION_HEADER
            is ArtistDetailItem.Link -> ViewType.LINK
            is ArtistDetailItem.Videos -> ViewType.VIDEOS
            is ArtistDetailItem.RelatedArtists -> ViewType.RELATED_ARTISTS
        }.rawValue
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
