/*
 * Renders each questionnaire item as a row with a title, an HTML message whose links go to the URL
 * click listener, and a checkbox image. The adapter keeps no checked state of its own: every bind
 * asks the listener whether the item is checked. A tap on the checkbox area comes back through
 * this adapter's onClick, which recovers the item from the view tag and passes it to the listener.
 * After a toggle, the owner must re-notify that row so the checkbox image is rebound.
 */
package com.solbevia.fespli.questionnaire

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import app.binding3.QuestionnaireAgreementItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml

class QuestionnaireAgreementAdapter(
    private val items: List<QuestionnaireItem>,
    private val simpleHtml: SimpleHtml,
    private val listener: QuestionnaireAgreementRecyclerViewListener,
    private val urlClickListener: CustomLinkMovementMethod.UrlClickListener
) : RecyclerView.Adapter<QuestionnaireAgreementAdapter.ViewHolder>(),
    View.OnClickListener {

    /**
     * Every row uses the same layout, so one view type, 0, is enough.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val store = parent.context.store
        val view: View = parent.bindingInflate<QuestionnaireAgreementItemBinding>(
            R.layout.questionnaire_agreement_item
        ).apply {
            // Colors are null when there is no store. Executing the pending bindings right away
            // applies them before the first bind.
            colors = store?.state?.colors
            executePendingBindings()
        }.root
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        val context = vh.view.context
        val item = items[position]
        vh.titleTextView.run {
            setTextOrNull(item.title(context))
        }
        vh.messageTextView.run {
            text = simpleHtml.toText(item.message(context).orEmpty())
            movementMethod = CustomLinkMovementMethod(urlClickListener)
            // The checked image is chosen from the listener on every bind. A toggled row therefore
            // shows its new state only after it is rebound.
            if (listener.isItemChecked(item)) {
                vh.checkboxImageView.setImage(context.getImageByName("checkbox_checked"), crossFade = false)
            } else {
                vh.checkboxImageView.setImage(context.getImageByName("checkbox_unchecked"), crossFade = false)
            }

        }
        vh.checkboxTextView.text = item.label(context)
        vh.checkboxView.run {
            // The tag carries the item so the single shared onClick can tell which row was tapped.
            // Setting it on every bind keeps a recycled view pointing at its current item.
            tag = item
            setOnClickListener(this@QuestionnaireAgreementAdapter)
        }
        // Only the last row shows the bottom space. Both branches are needed because recycled
        // views keep whatever visibility they had before.
        if (position == items.size - 1) {
            vh.bottomSpace.show()
        } else {
            vh.bottomSpace.gone()
        }
    }

    override fun getItemCount() = items.size

    /**
     * A null view, or a view whose tag is not a QuestionnaireItem, is ignored.
     */
    override fun onClick(v: View?) {
        val tag: Any? = v?.tag
        (tag as? QuestionnaireItem)?.also { item ->
            listener.onButtonClick(item)
        }
    }

    /**
     * Child views are looked up once, when the holder is created, instead of on every bind.
     */
    class ViewHolder(val view: View): RecyclerView.ViewHolder(view), HidableDividerItemDecoration.NoDivider {
        val titleTextView: TextView = view.findViewById(R.id.questionnaire_agreement_item_title)
        val messageTextView: TextView = view.findViewById(R.id.questionnaire_agreement_item_message)
        val checkboxView: View = view.findViewById(R.id.questionnaire_agreement_item_checkbox)
        val checkboxImageView: ImageView = view.findViewById(R.id.questionnaire_agreement_item_checkbox_image)
        val checkboxTextView: TextView = view.findViewById(R.id.questionnaire_agreement_item_checkbox_text)
        val bottomSpace: View = view.findViewById(R.id.questionnaire_agreement_item_bottom_space)
    }
}
