/*
 * Row view holders for the transfer screen's list. InvitationViewHolder keeps one transfer-method
 * row's views and passes taps on to an AnalyzerListener. DescriptionViewHolder keeps the header
 * description view and the HtmlTextHost used with it.
 */
package app.qrscan.result

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import com.galritro.app.R

sealed class PartyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class InvitationViewHolder(val view: View, val listener: AnalyzerListener) :
        PartyViewHolder(view), View.OnClickListener {
        val backgroundView: View = view.findViewById(R.id.party_invitation_item_background)
        val titleView: TextView = view.findViewById(R.id.party_invitation_item_title)
        val detailView: TextView = view.findViewById(R.id.party_invitation_item_detail)
        val iconView: ImageView = view.findViewById(R.id.party_invitation_item_icon)

        /**
         * Only a tap on a view whose tag is a TransferMethod reaches the listener. A null view or
         * any other tag is ignored, so whoever binds the row must set the tag.
         */
        override fun onClick(view: View?) {
            (view?.tag as? TransferMethod)?.let {
                listener.attachAnalyzer(it)
            }
        }
    }

    class DescriptionViewHolder(val view: View, val simpleHtmlable: HtmlTextHost) :
        PartyViewHolder(view), ConditionalDividerDecoration.NoDividerMarker {
        val descriptionView: TextView = view.findViewById(R.id.party_detail_header_description)
    }
}
