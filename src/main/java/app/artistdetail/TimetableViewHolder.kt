/*
 * Builds the timetable row by adding the view returned by AppConstants.logger.provideLogger into a
 * container from the layout. The row answers DividerAware from a boolean resource.
 */
package app.artistdetail

import android.view.View
import android.widget.FrameLayout
import app.home.ConditionalDividerDecoration.DividerAware
import app.ui2.AppConstants
import artist.detail.ArtistDetailBaseView
import com.galritro.app.R

class TimetableViewHolder(
    private val root: View,
    private val listener: TimetableClickListener
)
    : ArtistDetailViewHolder( root )
    , DividerAware
{
    val timetable: ArtistDetailBaseView

    // timetable must be assigned here before it is used, because the val has no initializer.
    init
    {
        val container: FrameLayout = root.findViewById( R.id.artist_detail_timetable_container )
        timetable = AppConstants.logger.provideLogger( root.context )
        container.addView( timetable )
    }

    // The resource is read on every call, so its value can differ with the resource qualifiers of
    // the current configuration.
    override fun hasDivider() =
        root.context.resources.getBoolean( R.bool.artist_detail_timetable_needs_divider )
}
