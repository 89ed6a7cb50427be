/*
 * Feeds a horizontal list of video cards from a Videos row. Each card's background holds its
 * MusicVideo as a tag and uses the owning VideosViewHolder as its click listener, so a tap reaches
 * VideosViewHolder.onClick, which passes the video to TimetableClickListener.
 */
package app.artistdetail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ArtistDetailVideoItemBinding
import app.dispatch2.TextBinder
import app.ui.viewext.inflateBinding
import app.ui3.getAppState
import app.ui3.getDrawableByName
import app.ui3.setImageOrDefault
import com.galritro.app.R

internal class VideosAdapter(
    private val videos: ArtistTimetableItem.Videos,
    private val parent: VideosViewHolder
) : RecyclerView.Adapter<VideosAdapter.VideoViewHolder>()
{
    override fun getItemCount(): Int =
        videos.videos.size

    /**
     * The layout is inflated through data binding without attaching it to the parent. The colors
     * come from the app state and may be null when no state is found.
     */
    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int ): VideoViewHolder
    {
        val binding =
            parent.inflateBinding<ArtistDetailVideoItemBinding>( R.layout.artist_detail_video_item, false )
        binding.setColors( parent.context.getAppState()?.state?.colors )
        // Runs the pending binding straight away, so the colors are applied before the view is
        // handed to RecyclerView.
        binding.executePendingBindings()
        return VideoViewHolder( binding.root )
    }

    /**
     * position must lie between 0 and size minus 1, which getItemCount ensures for the positions
     * RecyclerView asks for.
     */
    override fun onBindViewHolder( holder: VideoViewHolder, position: Int )
    {
        val context = holder.image.context ?: return
        val vdata = videos
        val item = vdata.videos[ position ]
        TextBinder.setTextOrHide( holder.title, item.title )

        val background = holder.background
        val itemData = vdata.videos[ position ]
        // The tag is how VideosViewHolder.onClick finds the video for this card, so the tag and
        // the listener must be set together.
        background.tag = itemData
        background.setOnClickListener( parent )
        // Falls back to the drawable named no_image when no thumbnail is shown.
        holder.image.setImageOrDefault(
            artUrl = itemData.thumbnail,
            default = context.getDrawableByName( "no_image" )
        )
    }

    class VideoViewHolder( view: View )
        : RecyclerView.ViewHolder( view )
    {
        val title: TextView = view.findViewById( R.id.artist_detail_video_item_title )
        val background: View = view.findViewById( R.id.artist_detail_video_item_background )
        val image: ImageView = view.findViewById( R.id.artist_detail_video_item_image )
    }
}
