/*
 * Holds the title and confirm button of a questionnaire field that opens a choices dialog, and
 * hands a click to the footer listener with the ChoicesDialog field found in the clicked view's
 * tag.
 */
package ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.solbevia.fespli.model.QuestionnaireField
import com.galritro.app.R

class ChoicesDialogViewHolder(val rootView: View, val listener: FooterListener
): BaseViewHolder(rootView), View.OnClickListener {
    val titleText: TextView = rootView.findViewById<TextView>(R.id.questionnaire_choices_dialog_title)
    val confirmButton: AppCompatButton = rootView.findViewById<AppCompatButton>(R.id.questionnaire_choices_dialog_button)

    override fun onClick(v: View?) {
        val dialogField = (v?.tag ?: return) as? QuestionnaireField.ChoicesDialog ?: return
        listener.onChoicesDialogClicked(dialogField)
    }
}
