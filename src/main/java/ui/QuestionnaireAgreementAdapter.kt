/*
 * Shows questionnaire items as rows, each with a title, an HTML message and a tappable checkbox
 * row. The adapter stores no checked state: each bind asks the listener whether the item is
 * checked. Taps reach the listener with the item read back from the view's tag. Nothing here
 * notifies the adapter of changes, so a row's checkbox image only changes when that row is bound
 * again.
 */
package ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TripleLabelBinding
import com.solbevia.fespli.model.QuestionnaireItem
import com.galritro.app.R
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.dispatch2.TextBinder
import util.getHostInterface
import util.getNamedImage
import util.makeGone
import util.makeVisible
import util.setImageOrDefault
import viewext.ViewExtensions

class QuestionnaireAgreementAdapter(
    private val items: ArrayList<QuestionnaireItem>,
    private val simpleHtmlable: HtmlTextHost,
    private val listener: IQuestionnaireListener
) : RecyclerView.Adapter<QuestionnaireAgreementAdapter.AgreementViewHolder>(), View.OnClickListener {

    /**
     * Every row uses the same single view type, so any holder can be reused for any position.
     */
    override fun getItemViewType(i: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(agreementViewHolder: AgreementViewHolder, i: Int) {
        val context = agreementViewHolder.itemView.context
        val questionnaireItem = items[i]
        TextBinder.setTextOrHide(agreementViewHolder.titleView, questionnaireItem.localizedTitle(context))
        val message = questionnaireItem.localizedMessage(context)
        // The message is handed to the host's setHtmlText, so the host decides how its markup and
        // links are shown.
        simpleHtmlable.setHtmlText(agreementViewHolder.messageView, message)
        // Both branches set an image on every bind, so a recycled holder never keeps the previous
        // item's checkbox state.
        if (listener.isItemChecked(questionnaireItem)) {
            setImageOrDefault(
                agreementViewHolder.checkboxImage, context.getNamedImage("checkbox_checked")
            )
        } else {
            setImageOrDefault(
                agreementViewHolder.checkboxImage, context.getNamedImage("checkbox_unchecked")
            )
        }
        agreementViewHolder.checkboxText.text = questionnaireItem.localizedCheckboxText(context)
        // The item is kept in the tag so this one shared click listener can tell which row was
        // tapped. A click whose view tag is not a QuestionnaireItem is ignored.
        agreementViewHolder.checkboxView.tag = questionnaireItem
        agreementViewHolder.checkboxView.setOnClickListener(this)
        // Only the last row shows the bottom spacer; with 3 items, that is position 2. The else
        // branch hides the spacer again when a recycled holder lands on an earlier position.
        if (i == items.size - 1) {
            makeVisible(agreementViewHolder.bottomSpace)
        } else {
            makeGone(agreementViewHolder.bottomSpace)
        }
    }

    override fun onClick(view: View?) {
        (view?.tag as? QuestionnaireItem)?.let { listener.onItemClicked(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): AgreementViewHolder {
        // Colours come from the host's state when a host is found; otherwise null is passed to the
        // binding.
        val obtainViewModel = parent.context.getHostInterface()
        val triviallyCase = ViewExtensions.inflateBinding<TripleLabelBinding>(
            parent, R.layout.questionnaire_agreement_item, false
        )
        triviallyCase.setColors(obtainViewModel?.state?.colors)
        // The pending bindings are applied at once, so the colours are in place before the holder
        // is first bound.
        triviallyCase.executePendingBindings()
        return AgreementViewHolder(triviallyCase.root)
    }

    /**
     * Looks up each child view once, when the holder is created, so binding makes no findViewById
     * calls.
     */
    class AgreementViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView), ConditionalDividerDecoration.NoDividerMarker {
        val bottomSpace = itemView.findViewById<View>(R.id.questionnaire_agreement_item_bottom_space)
        val checkboxImage = itemView.findViewById<ImageView>(R.id.questionnaire_agreement_item_checkbox_image)
        val checkboxText = itemView.findViewById<TextView>(R.id.questionnaire_agreement_item_checkbox_text)
        val checkboxView = itemView.findViewById<View>(R.id.questionnaire_agreement_item_checkbox)
        val messageView = itemView.findViewById<TextView>(R.id.questionnaire_agreement_item_message)
        val titleView = itemView.findViewById<TextView>(R.id.questionnaire_agreement_item_title)
    }
}
