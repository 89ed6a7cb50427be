/*
 * Holds the description row's views, which DescriptionEllipsizer reads and changes. Clicks on this
 * holder go to the shared TimetableClickListener.
 */
package app.artistdetail

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.home.ConditionalDividerDecoration.NoDividerMarker
import app.home.HtmlTextHost
import com.galritro.app.R

class DescriptionViewHolder(
    view: View,
    private val simpleHtmlable: HtmlTextHost,
    private val listener: TimetableClickListener
)
    : ArtistDetailViewHolder( view )
    , NoDividerMarker
    , View.OnClickListener
{
    // The ellipsizer reads lineCount from this view and sets its line limit.
    val descriptionText: AppCompatTextView = view.findViewById( R.id.artist_detail_description_text )
    val seeAllContainer: FrameLayout = view.findViewById( R.id.artist_detail_description_see_all )
    val seeAllButton: AppCompatButton = view.findViewById( R.id.artist_detail_description_see_all_button )

    // The clicked view is ignored. Any click routed here calls markExpandedItems.
    override fun onClick( v: View? )
    {
        listener.markExpandedItems()
    }
}
