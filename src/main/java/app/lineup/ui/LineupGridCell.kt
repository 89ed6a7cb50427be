/*
 * Builds one grid cell for a lineup entry by inflating its layout into itself and binding a
 * LineupItem into the child views. The bound values are colours from named lookups with resource
 * fallbacks, the artist name, the first timetable entry's time and stage, tags, a "more" label, a
 * like icon and a thumbnail sized by the tenant's aspect ratio. The container and the like button
 * both report clicks to onClick. onClick reads the item back from the clicked view's tag and
 * forwards it to the listener saved by the latest bind, so bind must run before clicks reach
 * anyone.
 */
package app.lineup.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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

internal class LineupGridCell(context: Context) : ArtistItemView(context, null, 0), View.OnClickListener {
    /**
     * The container is inflated without attaching and then added in init; the view lookups below
     * are declared after init, so they run once it is attached, and moving them above init would
     * make findViewById fail to find them.
     */
    val container: View =
        LayoutInflater.from(context).inflate(R.layout.lineup_recycler_view_grid_cell, this, false)

    init {
        this.addView(container)
    }

    val artistNameTextView: TextView =
            findViewById(R.id.lineup_recycler_view_grid_cell_artist_name_text)
    val startTimeTextView: TextView =
            findViewById(R.id.lineup_recycler_view_grid_cell_start_time_text)
    val stageTextView: TextView =
            findViewById(R.id.lineup_recycler_view_grid_cell_stage_text)
    val moreTextView: TextView =
            findViewById(R.id.lineup_recycler_view_grid_cell_more_text)
    val likeImageButton: ImageButton =
            findViewById(R.id.lineup_recycler_view_grid_cell_like_image_button)
    val thumbImageView: ImageView =
            findViewById(R.id.lineup_recycler_view_grid_cell_thumb_image)
    val tagsView: TagGridView =
            findViewById(R.id.lineup_recycler_view_grid_cell_tags)

    /**
     * Replaced on every bind; while null, clicks are ignored.
     */
    private var listener: ItemListener? = null

    override fun bind(
        item: LineupItem,
        selectedTags: List<String>?,
        listener: ItemListener?
    ) {
        this.listener = listener
        // The tag carries the item so onClick can recover it; a reused cell always reports
        // whatever item was bound last.
        this.container.tag = item
        this.container.setOnClickListener(this)

        // Each colour tries the named lookup first and falls back to the compiled colour resource
        // only when that lookup yields null; the tertiary colour is looked up separately for each
        // of the three views.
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
        // With no timetable items, time and stage get null text; with several, only the first is
        // shown.
        val firstItem = items.firstOrNull()
        this.startTimeTextView.text = firstItem?.time
        this.stageTextView.text = firstItem?.stage

        // Null tags become an empty list, and the selected tags are passed on unchanged.
        this.tagsView.setTags(item.tags ?: listOf(), true, selectedTags)

        TextBinder.bindText(this.moreTextView, context.getStringResource("more_label"))
        // For example, three timetable items show the "more" label, while one or zero hide it.
        if (items.size > 1) {
            this.moreTextView.makeVisible()
        } else {
            this.moreTextView.makeInvisible()
        }

        val likeIconName = if (item.hasAnyFlagged()) {
            "like_lineup_active"
        } else {
            "like_lineup_inactive"
        }
        this.likeImageButton.background = context.getDrawableByName(likeIconName)
        // The like button carries the same item; onClick tells it apart from the container by view
        // id.
        this.likeImageButton.tag = item
        this.likeImageButton.setOnClickListener(this)
        // With no timetable items, the button is hidden but keeps its tag and listener.
        if (items.isEmpty()) {
            this.likeImageButton.makeInvisible()
        } else {
            this.likeImageButton.makeVisible()
        }

        this.thumbImageView.scaleType = ImageView.ScaleType.FIT_CENTER

        this.thumbImageView.setImageOrDefault(
            image = item.thumbnail,
            defaultDrawable = context.getColorByName("artistImageBackground")?.let { ColorDrawable(it) },
            defaultResource = context.getDrawableByName("no_image")
        )

        // Apply the tenant's artist image aspect ratio, if one is configured
        val aspectRatio = context.getAppState()?.state?.tenant?.artistImageAspectRatio
        // The ratio becomes a ConstraintLayout dimension ratio string, so 1.5 becomes "1.5". This
        // cast requires the thumbnail's parent to be a ConstraintLayout. When no ratio is
        // configured, whatever ratio the params already hold is left as it is.
        if (aspectRatio != null) {
            val p = this.thumbImageView.layoutParams as ConstraintLayout.LayoutParams
            p.dimensionRatio = aspectRatio.toString()
            this.thumbImageView.layoutParams = p
        }
    }

    override fun bindWithSelectedTags(item: LineupItem, listener: ItemListener?) {
        // Passes the result of selectedTagIds(null) as the selected tags and leaves the item's own
        // tags unfiltered.
        bind(item, CollectionUtils.selectedTagIds(null), listener)
    }

    override fun onClick(v: View?) {
        // Views without a LineupItem tag are ignored.
        val item = v?.tag as? LineupItem ?: return
        if (v.id == R.id.lineup_recycler_view_grid_cell_like_image_button) {
            this.listener?.onLikeClick(item)
        } else {
            this.listener?.onItemClick(item)
        }
    }
}
