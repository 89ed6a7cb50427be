/*
 * Builds the rows of a spot detail list: an action row with save and share buttons, an image row
 * and a description row. getItemViewType maps each DetailItem kind to a SpotDetailViewType code,
 * and onCreateViewHolder turns that code back into the matching holder. onBindViewHolder fills a
 * holder only when its type and the item's kind agree.
 */
package app.map

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.home.HtmlTextHost
import app.dispatch2.TextBinder
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.setIconFromImage
import app.ui3.styleQuaternaryButton
import app.ui3.styleTintedPrimaryButton
import com.galritro.app.R

class SpotDetailAdapter(private val items: ArrayList<DetailItem>, private val simpleHtmlable: HtmlTextHost, private val listener: QuestionnaireFragmentHost) : RecyclerView.Adapter<DetailViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The when covers every DetailItem kind, so adding a kind needs a new view type here. Each
     * code returned must exist in the enum for the lookup in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when(items[position]) {
        is DetailItem.ActionItem -> SpotDetailViewType.ACTION.code
        is DetailItem.ImagesItem -> SpotDetailViewType.IMAGES.code
        is DetailItem.DescriptionItem -> SpotDetailViewType.DESCRIPTION.code
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val item = items[position]
        if (holder is DetailViewHolder.ActionViewHolder) {
            if (item is DetailItem.ActionItem) {
                val target = item.target
                val shareButton = holder.shareButton
                shareButton.styleQuaternaryButton()
                shareButton.setIconFromImage(holder.view.context.getNamedImage("share_icon_small"))
                // The share label and icon are the same for every target; only its visibility
                // changes below.
                TextBinder.setTextOrHide(shareButton, holder.view.context.getStringResource("share"))

                val saveButton = holder.saveButton
                // A liked spot shows the active saved state, and an unliked spot or a location
                // shows the inactive save state. A user spot turns the button into edit. Share is
                // hidden only for spot targets.
                if (target is MapTarget.SpotTarget) {
                    if (target.spot.isLiked) {
                        saveButton.styleTintedPrimaryButton()
                        saveButton.setIconFromImage(holder.view.context.getNamedImage("spot_save_active"))
                        TextBinder.setTextOrHide(saveButton, holder.view.context.getStringResource("spot_saved"))
                    } else {
                        saveButton.styleQuaternaryButton()
                        saveButton.setIconFromImage(holder.view.context.getNamedImage("spot_save_inactive"))
                        TextBinder.setTextOrHide(saveButton, holder.view.context.getStringResource("spot_save"))
                    }
                    shareButton.makeGone()
                } else if (target is MapTarget.UserSpotTarget) {
                    saveButton.styleTintedPrimaryButton()
                    saveButton.setIconFromImage(holder.view.context.getNamedImage("edit"))
                    TextBinder.setTextOrHide(saveButton, holder.view.context.getStringResource("edit"))
                    shareButton.makeVisible()
                } else if (target is MapTarget.LocationTarget) {
                    saveButton.styleQuaternaryButton()
                    saveButton.setIconFromImage(holder.view.context.getNamedImage("spot_save_inactive"))
                    TextBinder.setTextOrHide(saveButton, holder.view.context.getStringResource("spot_save"))
                    shareButton.makeVisible()
                }
                // Listeners are set again on every bind; the holder receives both clicks.
                saveButton.setOnClickListener(holder)
                shareButton.setOnClickListener(holder)
            }
        } else if (holder is DetailViewHolder.ImagesViewHolder) {
            if (item is DetailItem.ImagesItem) {
                // A new ImageAdapter is made on each bind, so a rebind replaces the images shown.
                holder.recyclerView.adapter = ImageAdapter(item.images, holder.listener)
            }
        } else if (holder is DetailViewHolder.DescriptionViewHolder) {
            if (item is DetailItem.DescriptionItem) {
                // HTML descriptions are rendered through the holder's HtmlTextHost; plain ones are
                // set as raw text.
                if (item.isHtml) {
                    holder.htmlable.setHtmlText(holder.textView, item.description)
                } else {
                    holder.textView.text = item.description
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val context = parent.context
        // first throws NoSuchElementException for a code not in the enum; getItemViewType returns
        // only enum codes.
        return SpotDetailViewType.values().first { it.code == viewType }.let {
            when(it) {
                SpotDetailViewType.ACTION -> DetailViewHolder.ActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.spot_detail_action, parent, false), listener)
                // Image and description rows start as empty FrameLayouts, full width with wrapped
                // height, rather than inflated layouts.
                SpotDetailViewType.IMAGES -> DetailViewHolder.ImagesViewHolder(FrameLayout(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }, listener)
                SpotDetailViewType.DESCRIPTION -> DetailViewHolder.DescriptionViewHolder(FrameLayout(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }, simpleHtmlable)
            }
        }
    }

    /**
     * Codes 0 to 2 serve as the RecyclerView view types; they must stay distinct for the lookup in
     * onCreateViewHolder.
     */
    enum class SpotDetailViewType(val code: Int) {

        ACTION(0),
        IMAGES(1),
        DESCRIPTION(2);

        companion object {}
    }
}
