/*
 * Hosts the horizontal related-artists carousel and forwards the carousel's item events to
 * TimetableClickListener. Click and select both map to onArtistSelected, and changes map to
 * onLineupChanged. The loading and empty views are built by AppConstants.logger.
 */
package app.artistdetail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LineupItem
import app.binding.MusicVideo
import app.home.EdgeSpacingItemDecoration
import app.lineup.ui.ItemListener
import app.ui2.AppConstants
import app.ui4.dpToPx
import com.galritro.app.R

class RelatedArtistsViewHolder(
    view: View,
    private val listener: TimetableClickListener
)
    : ArtistDetailViewHolder( view )
    , View.OnClickListener
    , ItemListener
{
    // The layout manager lays items out horizontally and not reversed, using the row's context.
    val layoutManager = LinearLayoutManager( itemView.context, RecyclerView.HORIZONTAL, false )
    val recyclerView: RecyclerView = view.findViewById(
        R.id.artist_detail_related_artists_carousel_recycler_view
    )

    // dpToPx results are truncated by toInt. At a density of 2.625, 8 dp becomes 21 px and 15 dp
    // becomes 39 px (from 39.375).
    init
    {
        recyclerView.addItemDecoration(
            EdgeSpacingItemDecoration(
                itemView.dpToPx( 8f ).toInt(),
                itemView.dpToPx( 15f ).toInt(),
                RecyclerView.HORIZONTAL
            )
        )
    }

    override fun createLoadingView( context: Context ) = AppConstants.logger.provideCache( context )
    override fun createEmptyView( context: Context ) = AppConstants.logger.provideNetwork( context )
    override fun onItemClicked( item: LineupItem ) { listener.onArtistSelected( item ) }
    override fun onItemSelected( item: LineupItem ) { listener.onArtistSelected( item ) }
    override fun onItemsChanged( item: LineupItem ) { listener.onLineupChanged( item ) }

    // Reads a MusicVideo from the tag and does nothing if the view is null or its tag is another
    // type.
    override fun onClick( view: View? )
    {
        val video = view?.tag as? MusicVideo ?: return
        listener.onVideoClicked( video )
    }
}
