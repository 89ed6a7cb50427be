/*
 * Lists the playlist maker's parameter rows: a description, grids of choices and a service picker,
 * chosen by the ParameterItem subtype at each position. getItemViewType turns the subtype into a
 * ParameterType code. onCreateViewHolder turns that code back into a type and inflates the
 * matching binding with the app store's colors. onBindViewHolder then fills the holder from the
 * item at the same position. Items of any other kind get a zero-height empty row.
 */
package playlistmaker

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import app.binding3.PlaylistMakerParameterChoicesBindingBase
import app.binding3.TwoButtonBindingBase2
import app.binding3.TwoTextBinding2
import extensions.buildAnchor
import extensions.dpToPx
import extensions.getStringResource
import app.home.HtmlTextHost
import store.appStore
import text.TextBinder
import app.ui.viewext.ViewExtensions

class ParameterAdapter(
    private val items: ArrayList<ParameterItem>,
    private val simpleHtmlable: HtmlTextHost,
    private val listener: ParameterListener,
) : RecyclerView.Adapter<ParameterViewHolder>() {

    /**
     * The codes serve as RecyclerView view types. They must stay distinct, because
     * onCreateViewHolder finds the type by matching the code.
     */
    enum class ParameterType(val code: Int) {
        DESCRIPTION(0),
        CHOICES(1),
        SERVICES(2),

        NOTHING(3);

        companion object
    }

    override fun getItemViewType(position: Int): Int {
        // Any subtype other than the three handled ones maps to NOTHING, code 3.
        return when (items[position]) {
            is ParameterItem.Description -> ParameterType.DESCRIPTION
            is ParameterItem.Choices -> ParameterType.CHOICES
            is ParameterItem.Services -> ParameterType.SERVICES
            else -> ParameterType.NOTHING
        }.code
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterViewHolder {
        val store = parent.context.appStore()
        // A code with no matching constant also falls back to NOTHING, giving an empty row.
        val type = ParameterType.values().find { it.code == viewType } ?: ParameterType.NOTHING
        return when (type) {
            ParameterType.DESCRIPTION -> {
                ViewExtensions.inflateBinding<TwoTextBinding2>(
                    parent,
                    R.layout.playlist_maker_parameter_description,
                    false,
                ).run {
                    // When the context has no app store, colors is set to null.
                    colors = store?.state?.colors
                    e()
                    DescriptionViewHolder(root, listener)
                }
            }

            ParameterType.CHOICES -> {
                ViewExtensions.inflateBinding<PlaylistMakerParameterChoicesBindingBase>(
                    parent,
                    R.layout.playlist_maker_parameter_choices,
                    false,
                ).run {
                    colors = store?.state?.colors
                    e()
                    ChoicesViewHolder(root, listener)
                }
            }

            ParameterType.SERVICES -> {
                ViewExtensions.inflateBinding<TwoButtonBindingBase2>(
                    parent,
                    R.layout.playlist_maker_parameter_services,
                    false,
                ).run {
                    // Only the services layout also receives the store's strings.
                    colors = store?.state?.colors
                    strings = store?.state?.strings
                    e()
                    ServicePickerViewHolder(root, listener)
                }
            }

            else -> {
                // The fallback row is an empty FrameLayout that fills the width. 0 dp converted to
                // pixels gives a height of 0, so the row takes no space.
                parent.context.let { context ->
                    FrameLayout(context)
                        .apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                0.0f.dpToPx(context).toInt(),
                            )
                        }
                        .let(::EmptyViewHolder)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is DescriptionViewHolder -> {
                holder.run {
                    // The description is bound before the agreement strings are checked, so it
                    // still shows when one of them is missing. Because run is inline, each return
                    // below leaves onBindViewHolder itself.
                    TextBinder.bindText(descriptionView, view.context.getStringResource("playlist_maker_description"))
                    // The agreement text is only shown when every piece of it is available.
                    val template = view.context.getStringResource("questionnaire_agreement") ?: return
                    val termsUrl = view.context.getStringResource("terms_of_service_url") ?: return
                    val termsTitle = view.context.getStringResource("questionnaire_terms_of_service") ?: return
                    val privacyUrl = view.context.getStringResource("privacy_policy_url") ?: return
                    val privacyTitle = view.context.getStringResource("questionnaire_privacy_policy") ?: return
                    // The template's first placeholder receives the terms anchor and the second
                    // receives the privacy anchor, each built from a URL and its title. The
                    // formatted string is set as HTML on agreementView through the HtmlTextHost.
                    String.format(
                        template,
                        termsUrl.buildAnchor(termsTitle),
                        privacyUrl.buildAnchor(privacyTitle),
                    )
                        .let { string -> simpleHtmlable.setHtmlText(agreementView, string) }
                }
            }

            is ChoicesViewHolder -> {
                // Language options are laid out in three columns and every other choice type in
                // two. A holder paired with an item that is not Choices is left unbound.
                if (item is ParameterItem.Choices) {
                    when (item.type) {
                        ParameterItem.PlaylistChoiceType.LANGUAGE -> holder.bindChoices(item, 3)
                        else -> holder.bindChoices(item, 2)
                    }
                }
            }

            is ServicePickerViewHolder -> {
                if (item is ParameterItem.Services) {
                    // nothing to bind per item
                }
            }
        }
    }
}
