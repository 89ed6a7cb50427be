/*
 * Shows one link row and turns clicks into onLinkClicked calls on the listener, using the Link
 * stored in the clicked view's tag.
 */
package app.artistdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.Link
import com.galritro.app.R

class LinkViewHolder(
    private val root: View,
    private val listener: TimetableClickListener
)
    : ArtistDetailViewHolder( root )
    , View.OnClickListener
{
    val background: View = root.findViewById( R.id.artist_detail_link_background )
    val iconImage: ImageView = root.findViewById( R.id.artist_detail_link_icon_image )
    val titleText: TextView = root.findViewById( R.id.artist_detail_link_title )

    override fun onClick( view: View? )
    {
        // Returns without calling the listener when the view is null or its tag is not a Link.
        val link = view?.tag as? Link ?: return
        listener.onLinkClicked( link )
    }
}
