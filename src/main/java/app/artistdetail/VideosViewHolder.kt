/*
 * Hosts the horizontal video carousel filled by VideosAdapter and receives clicks from each video
 * card. It reads the MusicVideo that the adapter stores in the card's tag and passes it to
 * TimetableClickListener.onVideoClicked.
 */
package app.artistdetail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MusicVideo
import app.home.EdgeSpacingItemDecoration
import app.ui4.dpToPx
import com.galritro.app.R

class VideosViewHolder(
    view: View,
    private val listener: TimetableClickListener
)
    : ArtistDetailViewHolder( view )
    , View.OnClickListener
{
    val layoutManager = LinearLayoutManager( itemView.context, RecyclerView.HORIZONTAL, false )
    val recyclerView: RecyclerView = view.findViewById(
        R.id.artist_detail_video_carousel_recycler_view
    )

    // Adds edge spacing of 8 dp and 15 dp, converted to whole pixels, along the horizontal axis.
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

    // Ignores clicks from views that are null or whose tag is not a MusicVideo.
    override fun onClick( view: View? )
    {
        val video = view?.tag as? MusicVideo ?: return
        listener.onVideoClicked( video )
    }
}
