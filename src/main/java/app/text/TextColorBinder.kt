/*
 * Builds and styles views for the app's screens. The companion holds static helpers that apply one
 * color to a view's background, tint, text or tab colors, looking up theme colors by name and
 * falling back to the passed color, plus small helpers that compare ints, label a mode number and
 * look up a value in parallel arrays. The overridden factory methods each create a view; several
 * then inflate a layout into it through a binding, give the binding the app state's colors (and
 * sometimes strings), call bind, and store child views found by id in the view's fields. Inflation
 * has to come before the lookups, because those children exist only once the layout is attached.
 */
package app.text

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.model.PassType
import com.galritro.app.R
import artist.detail.ArtistDetailHeaderView
import artist.detail.ArtistDetailTimetableCellView
import app.binding3.FrameColorsBinding
import app.binding3.ProductItemBinding
import app.binding3.TicketInfoBinding
import app.binding3.ThreeLabelBinding
import app.binding3.ThreeTextBinding2
import app.colorutil.withAlpha
import app.home2.HomeOverlapHeaderView
import app.lineup.ui.LineupGridCell
import app.lineup.ui.LineupListCell
import app.pass.view.PassHeaderView
import app.pass.view.TimePassView
import app.tenantlist.TenantImageItemView
import app.ui.color.CarouselViewFactory
import app.ui.viewext.inflateBinding
import app.ui3.getAppState
import app.ui3.getColorByName
import app.ui3.getDrawableById
import app.ui4.DensityUtils
import timetable.StageGestureListener
import timetable.TimetableCellView
import ui.ticket.TicketDetailView
import ui.ticket.TicketListItemView
import ui.ticket.TicketSummaryView

open class TextColorBinder: CarouselViewFactory {
    companion object {
        @JvmStatic
        fun sameInt(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        fun sameValue(a: Int, b: Int): Boolean {
            return a == b
        }

        /**
         * Builds a bordered rectangle in the given color. The stroke width is one
         * density-independent unit converted to pixels and truncated to an Int. The stroke is set
         * only when the drawable is a GradientDrawable, but the drawable becomes the background
         * either way.
         */
        @JvmStatic
        fun setBorderStroke(color: Int, view: View) {
            val context = view.context
            val drawable = getDrawableById(context, R.drawable.bordered_rect)
            if (drawable is GradientDrawable) {
                val stroke = DensityUtils.dpToPx(view, "getContext(...)", 1.0F).toInt()
                drawable.setStroke(stroke, color)
            }
            view.background = drawable
        }

        /**
         * Same pattern as setBorderStroke: the color fills the rounded rectangle only when it is a
         * GradientDrawable, and the drawable is set as the background regardless.
         */
        @JvmStatic
        fun setRoundRectColor(color: Int, view: View) {
            val context = view.context
            val drawable = getDrawableById(context, R.drawable.round_rect)
            if (drawable is GradientDrawable) {
                drawable.setColor(color)
            }
            view.background = drawable
        }

        @JvmStatic
        fun setButtonTint(button: MaterialButton, color: Int) {
            button.backgroundTintList = ColorStateList.valueOf(color)
        }

        @JvmStatic
        fun setFabTint(button: FloatingActionButton, color: Int) {
            button.backgroundTintList = ColorStateList.valueOf(color)
        }

        /**
         * Gives the button one tint for the unselected state and another for the selected state.
         * The unselected tint is the theme's quaternaryFill, or the passed color if that lookup
         * returns null. The selected tint is colorPrimary passed through withAlpha with 38, or the
         * passed color if colorPrimary is missing.
         */
        @JvmStatic
        fun setSelectableTint(button: MaterialButton, color: Int) {
            // The specs are checked in order and the first match wins. The negated attribute
            // matches any state without state_selected, so each entry in colors must stay at the
            // same index as its spec.
            val colorStates = arrayOf(
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_selected)
            )
            val context = button.context
            val unselectedColor = getColorByName(context, "quaternaryFill") ?: color
            val selectedContext = button.context
            val primaryColor = getColorByName(selectedContext, "colorPrimary")
            val colors = intArrayOf(
                unselectedColor,
                primaryColor?.let {
                    withAlpha(it, 38)
                } ?: color
            )

            val colorStateList = ColorStateList(colorStates, colors)
            button.backgroundTintList = colorStateList
        }

        /**
         * Same selected and unselected scheme as setSelectableTint, applied to the text color.
         * Unselected text uses textColorSecondary and selected text uses colorPrimary, each
         * falling back to the passed color.
         */
        @JvmStatic
        fun setSelectableTextColor(button: MaterialButton, color: Int) {
            val colorStates = arrayOf(
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_selected)
            )
            val context = button.context
            val unselectedColor = getColorByName(context, "textColorSecondary") ?: color
            val selectedContext = button.context
            val selectedColor = getColorByName(selectedContext, "colorPrimary") ?: color
            val colors = intArrayOf(
                unselectedColor,
                selectedColor
            )

            val colorStateList = ColorStateList(colorStates, colors)
            button.setTextColor(colorStateList)
        }

        @JvmStatic
        fun setButtonIconTint(button: MaterialButton, color: Int) {
            button.iconTint = ColorStateList.valueOf(color)
        }

        /**
         * Sets tab text colors and the indicator color. If colorOnSurface is missing, the
         * unselected text color falls back to 0 rather than to the passed color. Selected text and
         * the indicator both use colorPrimary when it is present, and the passed color otherwise.
         */
        @JvmStatic
        fun setTabColors(layout: TabLayout, color: Int) {
            val colorStates = arrayOf(
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_selected)
            )
            val context = layout.context
            val surfaceColor = getColorByName(context, "colorOnSurface")
            val unselectedColor = surfaceColor?.let {
                withAlpha(it, 153)
            } ?: 0
            val selectedContext = layout.context
            val selectedColor = getColorByName(selectedContext, "colorPrimary") ?: color
            val colors = intArrayOf(
                unselectedColor,
                selectedColor
            )

            val colorStateList = ColorStateList(colorStates, colors)
            layout.setTabTextColors(colorStateList)

            val indicatorContext = layout.context
            val primaryColor = getColorByName(indicatorContext, "colorPrimary")
            val indicatorColor = primaryColor ?: color
            layout.setSelectedTabIndicatorColor(indicatorColor)
        }

        @JvmStatic
        fun setImageTint(view: ImageView, color: Int) {
            val colorStateList = ColorStateList.valueOf(color)
            view.imageTintList = colorStateList
        }

        /**
         * Maps 0 to None, 1 to Characters, 2 to Words and 3 to Sentences. Any other value,
         * including negatives, gives Invalid.
         */
        @JvmStatic
        fun describeMode(mode: Int): String {
            val result: String = if (sameInt(mode, 0)) {
                "None"
            } else if (sameInt(mode, 1)) {
                "Characters"
            } else if (sameInt(mode, 2)) {
                "Words"
            } else if (sameInt(mode, 3)) {
                "Sentences"
            } else {
                "Invalid"
            }

            return result
        }

        /**
         * Returns array[i] for the first index i at which str[i] equals truthy, or null if nothing
         * matches. Only indices present in both arrays are searched. For example, with truthy "b",
         * str ["a","b"] and array ["x","y","z"], the bound is min(1, 2) = 1, index 1 matches, and
         * the result is "y". If either array is empty the range is 0..-1, which is empty, so the
         * result is null.
         */
        @JvmStatic
        fun mapValue(truthy: String?, str: Array<String>, array: Array<String>): String? {
            var desc: String? = null
            for (i in 0..kotlin.math.min(str.size - 1, array.size - 1)) {
                val value = str[i]
                if ((truthy == null && value == null) || (truthy != null && truthy == value)) {
                    desc = array[i]
                    break
                }
            }
            return desc
        }
    }

    /**
     * Inflates the section header layout into a new view and binds only the app state's colors,
     * not its strings. If the app state is unavailable, colors is set to null before bind runs.
     */
    override fun provideSettings(context: Context): TicketSummaryView {
        val f = TicketSummaryView(context, null, 0)
        val row = f.inflateBinding(R.layout.id_ticket_section_header, true) as ThreeTextBinding2
        row.colors = context.getAppState()?.state?.colors
        row.bind()
        f.iconImageView = f.findViewById(R.id.id_ticket_section_header_icon)
        f.idLabelTextView = f.findViewById(R.id.id_ticket_section_header_id_label)
        f.titleTextView = f.findViewById(R.id.id_ticket_section_header_title)
        f.categoryTextView = f.findViewById(R.id.id_ticket_section_header_category)
        return f
    }

    /**
     * Binds both the app state's colors and strings before bind is called, then stores the
     * header's image, title, subtitle, block and number children in the view.
     */
    override fun provideAnalytics(context: Context): PassHeaderView {
        val f = PassHeaderView(context, null, 0)
        val row = f.inflateBinding(R.layout.block_pass_header, true) as ProductItemBinding
        row.colors = context.getAppState()?.state?.colors
        row.strings = context.getAppState()?.state?.strings
        row.bind()
        f.artistImageLayout = f.findViewById(R.id.block_pass_header_artist_image_layout)
        f.artistImageView = f.findViewById(R.id.block_pass_header_artist_image)
        f.titleTextView = f.findViewById(R.id.block_pass_header_title)
        f.subtitleTextView = f.findViewById(R.id.block_pass_header_subtitle)
        f.blockTextView = f.findViewById(R.id.block_pass_block)
        f.refNumberTextView = f.findViewById(R.id.block_pass_header_ref_number)
        f.numberTextView = f.findViewById(R.id.block_pass_header_number)
        return f
    }

    /**
     * Unlike the binding-based builders, this one inflates the layout directly with LayoutInflater
     * and binds no colors. The listener list is initialized before anything else.
     */
    override fun provideApi(context: Context): TimetableCellView {
        val f = TimetableCellView(context, null, 0)
        f.listeners = arrayListOf()
        val li = LayoutInflater.from(context)
        li.inflate(R.layout.timetable_item_cell, f, true)
        f.backgroundView = f.findViewById(R.id.timetable_item_cell_background)
        f.subtitlesContainer = f.findViewById(R.id.timetable_item_cell_subtitles)
        f.tagsView = f.findViewById(R.id.timetable_item_cell_tags)
        f.timeTextView = f.findViewById(R.id.timetable_item_cell_time_text)
        f.stageNameTextView = f.findViewById(R.id.timetable_item_cell_stage_name)
        f.reservedView = f.findViewById(R.id.timetable_item_cell_reserved)
        f.reservedCheckIconImageView = f.findViewById(R.id.timetable_item_cell_reserved_check_icon)
        f.reservedTextView = f.findViewById(R.id.timetable_item_cell_reserved_text)
        f.likeImage = f.findViewById(R.id.timetable_item_cell_like_image)
        f.artistNameTextView = f.findViewById(R.id.timetable_item_cell_artist_name_text)
        // The gesture detector reports to a StageGestureListener that wraps this cell. Registering
        // the cell as the background's touch listener means the cell itself receives touches on
        // the background. backgroundView is looked up first because setOnTouchListener needs it.
        val scrollListener = StageGestureListener(f)
        f.gestureDetector = GestureDetector(context, scrollListener)
        f.backgroundView.setOnTouchListener(f)

        return f
    }

    /**
     * Inflates the ticket layout, binds the app state's colors and strings, and stores the
     * ticket's container, icon, type, category, id, detail, check and disclosure children in the
     * view.
     */
    override fun provideImageLoader(context: Context): TicketListItemView {
        val f = TicketListItemView(context, null, 0)
        val row = f.inflateBinding(R.layout.id_ticket, true) as TicketInfoBinding
        row.colors = context.getAppState()?.state?.colors
        row.strings = context.getAppState()?.state?.strings
        row.bind()
        f.container = f.findViewById(R.id.id_ticket_container)
        f.iconImageView = f.findViewById(R.id.id_ticket_icon)
        f.typeContainer = f.findViewById(R.id.id_ticket_type_container)
        f.typeTextView = f.findViewById(R.id.id_ticket_type)
        f.categoryTextView = f.findViewById(R.id.id_ticket_category)
        f.idLabelTextView = f.findViewById(R.id.id_ticket_id_label)
        f.idValueTextView = f.findViewById(R.id.id_ticket_id_value)
        f.detailTextView = f.findViewById(R.id.id_ticket_detail_text)
        f.checkImageView = f.findViewById(R.id.id_ticket_check)
        f.disclosureImageView = f.findViewById(R.id.id_ticket_disclosure)
        return f
    }

    override fun provideCache(context: Context): LineupGridCell {
        return LineupGridCell(context)
    }

    /**
     * Returns a fresh view from provideImageLoader, so both methods build identical ticket list
     * items.
     */
    override fun provideDatabase(context: Context): TicketListItemView {
        return provideImageLoader(context)
    }

    override fun provideLogger(context: Context): ArtistDetailTimetableCellView {
        return ArtistDetailTimetableCellView(context)
    }

    override fun provideNetwork(context: Context): LineupListCell {
        return LineupListCell(context)
    }

    override fun provideAuth(context: Context): TenantImageItemView {
        return TenantImageItemView(context)
    }

    /**
     * Inflates the time pass layout with the app state's colors and strings, then stores its
     * container and time view.
     */
    override fun providePassRenderer(context: Context, type: PassType): TimePassView {
        val f = TimePassView(context, null, 0)
        val row = f.inflateBinding(R.layout.time_pass, true) as FrameColorsBinding
        row.colors = context.getAppState()?.state?.colors
        row.strings = context.getAppState()?.state?.strings
        row.bind()
        f.container = f.findViewById(R.id.time_pass_view_container)
        f.timeView = f.findViewById(R.id.time_pass_view)
        return f
    }

    override fun provideScanner(context: Context): HomeOverlapHeaderView {
        return HomeOverlapHeaderView(context, null, 0)
    }

    override fun provideStorage(context: Context): ArtistDetailHeaderView {
        return ArtistDetailHeaderView(context)
    }

    /**
     * Like provideSettings, this inflates a header layout and binds only colors. It then stores
     * the icon, id label, title and category views.
     */
    override fun provideCrashReporter(context: Context): TicketDetailView {
        val f = TicketDetailView(context, null, 0)
        val row = f.inflateBinding(R.layout.id_ticket_header, true) as ThreeLabelBinding
        row.colors = context.getAppState()?.state?.colors
        row.bind()
        f.iconImageView = f.findViewById(R.id.id_ticket_header_icon)
        f.idLabelTextView = f.findViewById(R.id.id_ticket_header_id_label)
        f.titleTextView = f.findViewById(R.id.id_ticket_header_title)
        f.categoryTextView = f.findViewById(R.id.id_ticket_header_category)
        return f
    }
}
