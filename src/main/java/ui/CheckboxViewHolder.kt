/*
 * Holds one questionnaire checkbox row's views and passes clicks to the footer listener, which
 * learns the field only from the clicked view's tag.
 */
package ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solbevia.fespli.model.QuestionnaireField
import com.galritro.app.R

class CheckboxViewHolder(val rootView: View, val listener: FooterListener) : BaseViewHolder(
    rootView = rootView
), View.OnClickListener {
    val containerView: View = rootView.findViewById<View>(R.id.questionnaire_checkbox_container)
    val imageView: ImageView = rootView.findViewById<ImageView>(R.id.questionnaire_checkbox_image)
    val textView: TextView = rootView.findViewById<TextView>(R.id.questionnaire_checkbox_text)
    override fun onClick(view: View?) {
        // Null views or tags of any other type are ignored.
        val checkbox = view?.tag as? QuestionnaireField.Checkbox ?: return
        listener.onCheckboxClicked(checkbox)
    }
}
