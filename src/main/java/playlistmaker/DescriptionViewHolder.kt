/*
 * Holds the description and agreement text views of the description row; ParameterAdapter fills
 * both while binding.
 */
package playlistmaker

import android.view.View
import android.widget.TextView
import com.galritro.app.R

class DescriptionViewHolder(
    val view: View,
    listener: ParameterListener,
) : ParameterViewHolder(view) {

    val descriptionView: TextView = view.findViewById(R.id.playlist_maker_parameter_description_text)
    val agreementView: TextView = view.findViewById(R.id.playlist_maker_parameter_description_agreement)
}
