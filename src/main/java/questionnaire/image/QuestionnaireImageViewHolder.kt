/*
 * View holders, one per item kind, each looking up its child views by id once at construction. The
 * Info, Image and Confirm holders handle a click by casting the clicked view's tag to their own
 * item kind and forwarding it to ItemClickListener. The holders never register themselves as click
 * listeners or set tags. Binding code must do both for clicks to arrive.
 */
package questionnaire.image

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.galritro.app.R
import app.home.HtmlTextHost

sealed class QuestionnaireImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    class HeaderViewHolder(itemView: View, val simpleHtmlable: HtmlTextHost) : QuestionnaireImageViewHolder(itemView) {
        val descriptionView: TextView = itemView.findViewById(R.id.questionnaire_image_header_description)
    }

    class InfoViewHolder(itemView: View, val listener: ItemClickListener) : QuestionnaireImageViewHolder(itemView), View.OnClickListener {
        val backgroundView: View = itemView.findViewById(R.id.questionnaire_image_info_background)
        val titleView: TextView = itemView.findViewById(R.id.questionnaire_image_info_title)
        val detailView: TextView = itemView.findViewById(R.id.questionnaire_image_info_detail)

        override fun onClick(v: View?) {
            // The safe cast yields null for a missing tag or a tag of another kind, so such clicks
            // are dropped.
            val item = v?.tag as? QuestionnaireImageItem.InfoItem ?: return
            listener.onInfoClick(item)
        }
    }

    class ImageViewHolder(val view: View, val simpleHtmlable: HtmlTextHost, val listener: ItemClickListener) : QuestionnaireImageViewHolder(view), View.OnClickListener {
        val imageButton: MaterialButton = view.findViewById(R.id.questionnaire_image_image_button)
        val imageTitleView: TextView = view.findViewById(R.id.questionnaire_image_image_title)
        val imageView: ImageView = view.findViewById(R.id.questionnaire_image_image_view)
        val dateView: TextView = view.findViewById(R.id.questionnaire_image_image_date)
        val descriptionView: TextView = view.findViewById(R.id.questionnaire_image_image_description)

        override fun onClick(v: View?) {
            // The forwarded item is whatever ImageItem was stored as the tag, not one looked up by
            // adapter position.
            val item = v?.tag as? QuestionnaireImageItem.ImageItem ?: return
            listener.onImageClick(item)
        }
    }

    class ConfirmViewHolder(val view: View, val listener: ItemClickListener) : QuestionnaireImageViewHolder(view), View.OnClickListener {
        val titleView: TextView = view.findViewById(R.id.questionnaire_image_confirm_title)
        val subtitleView: TextView = view.findViewById(R.id.questionnaire_image_confirm_subtitle)
        val contentView: TextView = view.findViewById(R.id.questionnaire_image_confirm_content)
        val checkButton: MaterialButton = view.findViewById(R.id.questionnaire_image_confirm_check_button)

        override fun onClick(v: View?) {
            // Since all ConfirmItem instances are equal, any ConfirmItem tag stands for the single
            // confirm row.
            val item = v?.tag as? QuestionnaireImageItem.ConfirmItem ?: return
            listener.onConfirmClick(item)
        }
    }
}
