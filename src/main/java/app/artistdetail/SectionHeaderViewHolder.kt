/*
 * Holds the title text of a section header row, which is tagged with NoDividerMarker.
 */
package app.artistdetail

import android.view.View
import android.widget.TextView
import app.home.ConditionalDividerDecoration.NoDividerMarker
import com.galritro.app.R

class SectionHeaderViewHolder( view: View )
    : ArtistDetailViewHolder( view )
    , NoDividerMarker
{
    val titleText: TextView = view.findViewById( R.id.artist_detail_seciton_header_title )
}
