/*
 * Shows a list of questionnaire image items in a RecyclerView, with one of four layouts and
 * holders for each item subtype. getItemViewType maps each item subclass to a ViewType code, and
 * onCreateViewHolder turns that code back into a ViewType. It then inflates the matching layout,
 * applies the host's colors and builds the matching holder. onBindViewHolder binds an item only
 * when its subtype matches the holder's. The HtmlTextHost goes to the header and image holders,
 * and the click listener goes to the info, image and confirm holders.
 */
package questionnaire.image

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.QuestionnaireImageBindingBase
import app.binding3.TextAndAppTextBinding
import app.binding3.TitleOnlyBinding
import app.binding3.TripleTextBinding3
import com.galritro.app.R
import app.ui.viewext.inflateBinding
import extensions.getHostInterface
import app.home.HtmlTextHost

/**
 * Questionnaire Image [RecyclerView.Adapter]
 */
class QuestionnaireImageAdapter(
    items: ArrayList<QuestionnaireImageItem>,
    val simpleHtmlable: HtmlTextHost,
    val listener: ItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The constructor's list is stored as the same object, not copied, so changes to it are shown
     * only once the adapter is notified of them.
     */
    val items: List<QuestionnaireImageItem> = items

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so a new item subtype also needs a new ViewType and a
        // branch in each method below.
        return when (items[position]) {
            is QuestionnaireImageItem.HeaderItem -> ViewType.HEADER.code
            is QuestionnaireImageItem.InfoItem -> ViewType.INFO.code
            is QuestionnaireImageItem.ImageItem -> ViewType.IMAGE.code
            is QuestionnaireImageItem.ConfirmItem -> ViewType.CONFIRM.code
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // May be null, in which case setColors receives null colors.
        val hostInterface = parent.context.getHostInterface()
        return when (ViewType.fromCode(viewType)) {
            ViewType.HEADER -> {
                val binding = parent.inflateBinding<TitleOnlyBinding>(R.layout.questionnaire_image_header, false)
                binding.setColors(hostInterface?.state?.colors)
                binding.executePending()
                QuestionnaireImageViewHolder.HeaderViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.INFO -> {
                val binding = parent.inflateBinding<TextAndAppTextBinding>(R.layout.questionnaire_image_info, false)
                binding.setColors(hostInterface?.state?.colors)
                binding.executePending()
                QuestionnaireImageViewHolder.InfoViewHolder(binding.root, listener)
            }
            ViewType.IMAGE -> {
                val binding = parent.inflateBinding<QuestionnaireImageBindingBase>(R.layout.questionnaire_image_image, false)
                binding.setColors(hostInterface?.state?.colors)
                binding.executePending()
                QuestionnaireImageViewHolder.ImageViewHolder(binding.root, simpleHtmlable, listener)
            }
            ViewType.CONFIRM -> {
                val binding = parent.inflateBinding<TripleTextBinding3>(R.layout.questionnaire_image_confirm, false)
                binding.setColors(hostInterface?.state?.colors)
                binding.executePending()
                QuestionnaireImageViewHolder.ConfirmViewHolder(binding.root, listener)
            }
        }
    }

    @Suppress("MoveVariableDeclarationIntoWhen")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException for any other holder type, but every holder comes from
        // onCreateViewHolder.
        holder as QuestionnaireImageViewHolder
        val item = items[position]
        when (holder) {
            is QuestionnaireImageViewHolder.HeaderViewHolder -> {
                // Checks the item type because the holder was chosen from the view type; if they
                // differ, the holder keeps whatever it last showed.
                if (item is QuestionnaireImageItem.HeaderItem) {
                    holder.bind(item)
                }
            }
            is QuestionnaireImageViewHolder.InfoViewHolder -> {
                if (item is QuestionnaireImageItem.InfoItem) {
                    holder.bind(item)
                }
            }
            is QuestionnaireImageViewHolder.ImageViewHolder -> {
                if (item is QuestionnaireImageItem.ImageItem) {
                    holder.bind(item)
                }
            }
            is QuestionnaireImageViewHolder.ConfirmViewHolder -> {
                if (item is QuestionnaireImageItem.ConfirmItem) {
                    holder.bind(item)
                }
            }
        }
    }

    /**
     * Codes must be unique: getItemViewType returns them, and fromCode maps each one back to the
     * first entry that matches.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        INFO(1),
        IMAGE(2),
        CONFIRM(3),
        ;

        companion object {
            /**
             * Throws NoSuchElementException for a code outside 0–3.
             */
            fun fromCode(code: Int): ViewType = values().first { it.code == code }
        }
    }
}
