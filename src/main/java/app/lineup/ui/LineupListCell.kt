/*
 * Builds one list row for a lineup entry, binding a LineupItem much like the grid cell but with
 * single-style like icons, an explicit thumbnail height and a filtered mode. bind fills the views
 * and resets the filtered flag. bindWithSelectedTags narrows the item's tags to the currently
 * selected ids, binds that copy, then sets the flag. Clicks on the row and on the like button
 * share onClick, which reads the item from the view's tag. It then chooses the listener callback
 * from the view id and the flag left by the most recent binding call.
 */
package app.lineup.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.LineupItem
import app.ui3.getAppState
import app.ui3.getColorByName
import app.ui3.getDrawableByName
import app.ui3.getStringResource
import app.ui3.makeInvisible
import app.ui3.makeVisible
import app.ui3.setImageOrDefault
import com.solbevia.fespli.view.TagGridView
import com.galritro.app.R
import m2.CollectionUtils
import p0.TextBinder
import u3.ColorResolver

internal class LineupListCell(context: Context) : ArtistItemView(context, null, 0), View.OnClickListener {
    /**
     * As in the grid cell, the lookups below depend on this view being added in init before they
     * run.
     */
    val container: View =
        LayoutInflater.from(context).inflate(R.layout.lineup_recycler_view_list_cell, this, false)

    init {
        this.addView(container)
    }

    val artistNameTextView: TextView =
            findViewById(R.id.lineup_recycler_view_list_cell_artist_name_text)
    val startTimeTextView: TextView =
            findViewById(R.id.lineup_recycler_view_list_cell_start_time_text)
    val stageTextView: TextView =
            findViewById(R.id.lineup_recycler_view_list_cell_stage_text)
    val moreTextView: TextView =
            findViewById(R.id.lineup_recycler_view_list_cell_more_text)
    val likeImageButton: ImageButton =
            findViewById(R.id.lineup_recycler_view_list_cell_like_image_button)
    val thumbImageView: ImageView =
            findViewById(R.id.lineup_recycler_view_list_cell_thumb_image)
    val tagsView: TagGridView =
            findViewById(R.id.lineup_recycler_view_list_cell_tags)

    private var listener: ItemListener? = null
    /**
     * True only after bindWithSelectedTags. It decides whether a row tap goes to
     * onFilteredItemClick or onItemClick.
     */
    private var filtered: Boolean = false

    override fun bind(
        item: LineupItem,
        selectedTags: List<String>?,
        listener: ItemListener?
    ) {
        this.listener = listener
        // Cleared first, so a reused row bound through plain bind goes back to onItemClick.
        this.filtered = false
        this.container.tag = item
        this.container.setOnClickListener(this)

        val imageBackgroundColor = context.getColorByName("artistImageBackground")
            ?: ColorResolver.getColor(context, R.color.artistImageBackground)
        this.thumbImageView.setBackgroundColor(imageBackgroundColor)
        val secondaryTextColor = context.getColorByName("textColorSecondary")
            ?: ColorResolver.getColor(context, R.color.textColorSecondary)
        this.artistNameTextView.setTextColor(secondaryTextColor)
        val tertiaryTextColor = context.getColorByName("textColorTertiary")
            ?: ColorResolver.getColor(context, R.color.textColorTertiary)
        this.startTimeTextView.setTextColor(tertiaryTextColor)
        val tertiaryTextColor2 = context.getColorByName("textColorTertiary")
            ?: ColorResolver.getColor(context, R.color.textColorTertiary)
        this.stageTextView.setTextColor(tertiaryTextColor2)
        val tertiaryTextColor3 = context.getColorByName("textColorTertiary")
            ?: ColorResolver.getColor(context, R.color.textColorTertiary)
        this.moreTextView.setTextColor(tertiaryTextColor3)

        this.artistNameTextView.text = item.name

        val items = item.timetableItems
        val firstItem = items.firstOrNull()
        // An empty timetable passes null for both time and stage; only the first entry is used
        // otherwise.
        TextBinder.bindText(this.startTimeTextView, firstItem?.time)
        TextBinder.bindText(this.stageTextView, firstItem?.stage)

        // Unlike the grid cell, no selected tags are passed here.
        this.tagsView.setTags(
            item.tags ?: listOf(),
            true
        )

        TextBinder.bindText(this.moreTextView, context.getStringResource("more_label"))
        if (items.size > 1) {
            this.moreTextView.makeVisible()
        } else {
            this.moreTextView.makeInvisible()
        }

        // Uses the single-style icon names; the active one is chosen when hasAnyFlagged returns
        // true.
        val likeIconName = if (item.hasAnyFlagged()) {
            "like_lineup_single_active"
        } else {
            "like_lineup_single_inactive"
        }
        this.likeImageButton.background = context.getDrawableByName(likeIconName)
        this.likeImageButton.tag = item
        this.likeImageButton.setOnClickListener(this)
        // With no timetable items, the like button is hidden even though it still holds the item
        // and listener.
        if (items.isEmpty()) {
            this.likeImageButton.makeInvisible()
        } else {
            this.likeImageButton.makeVisible()
        }

        // Size the thumbnail height from its width and the tenant's artist image aspect ratio
        val aspectRatio = context.getAppState()?.state?.tenant?.artistImageAspectRatio
        if (aspectRatio != null) {
            val p = this.thumbImageView.layoutParams as LinearLayout.LayoutParams
            // Height is the params width divided by the ratio, truncated toward zero. For example,
            // width 300 with ratio 1.5 gives 200, and width 301 gives 200.67, which becomes 200.
            // This relies on the params width being a fixed pixel size and on the parent being a
            // LinearLayout.
            p.height = (p.width / aspectRatio).toInt()
            this.thumbImageView.layoutParams = p
        }

        this.thumbImageView.scaleType = ImageView.ScaleType.FIT_CENTER

        this.thumbImageView.setImageOrDefault(
            image = item.thumbnail,
            defaultDrawable = context.getColorByName("artistImageBackground")?.let { ColorDrawable(it) },
            defaultResource = context.getDrawableByName("no_image")
        )
    }

    override fun bindWithSelectedTags(item: LineupItem, listener: ItemListener?) {
        // Only tags whose id is in this selection survive; for example, tags a, b, c with
        // selection [b] leave [b]. Null tags stay null through the safe call.
        val selectedTags = CollectionUtils.selectedTagIds(null)
        val filteredItem =
            LineupItem.withTags(item, item.tags?.filter { t -> selectedTags.contains(t.id) })
        // The filtered copy is bound with an empty selected list, so the view is fed no selected
        // tags in this mode.
        bind(filteredItem, listOf(), listener)
        // This flag is only ever set to true here, after bind has cleared it, and it sends later
        // row taps to onFilteredItemClick instead of onItemClick.
        filtered = true
    }

    override fun onClick(v: View?) {
        // The like button always maps to onLikeClick. Any other tagged view maps to
        // onFilteredItemClick or onItemClick, depending on the flag from the last binding.
        val item = v?.tag as? LineupItem ?: return
        if (v.id == R.id.lineup_recycler_view_list_cell_like_image_button) {
            this.listener?.onLikeClick(item)
        } else if (filtered) {
            this.listener?.onFilteredItemClick(item)
        } else {
            this.listener?.onItemClick(item)
        }
    }
}
