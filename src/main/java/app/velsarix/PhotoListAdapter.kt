/*
 * Drives a RecyclerView photo list made of six row kinds: spacers, banners, album section headers,
 * messages, square photo cells and a cart summary. getItemViewType maps each ListItem subtype to
 * an ItemViewType code, onCreateViewHolder turns that code back into a layout and a matching
 * PhotoViewHolder subclass, and onBindViewHolder fills that holder from the item at the same
 * position. Clicks on banners, photo cells and cart buttons go from the holders to the shared
 * PhotoListener. Banner and cell holders read the clicked item back from the view tag that binding
 * sets.
 */
package app.velsarix

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding2.loadImage
import app.binding3.AbstractColorsFrameBinding
import app.binding3.FrameContainerBinding
import app.binding3.FrameLayoutOnlyBinding
import app.binding3.ProductListPhotoBindingBase
import app.binding3.QuantityRowBinding
import app.dispatch2.setTextOrHide
import app.home.HtmlTextHost
import app.ui3.bindImageWithDefaults
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import com.google.android.material.button.MaterialButton
import com.galritro.app.R
import app.ui.viewext.inflateBinding
import app.ui.viewext.inflateView
import store.Store
import store.getStore

/**
 * itemWidth sets both sides of every photo cell, listener receives the clicks of banner, cell and
 * cart rows, and simpleHtmlable renders the cart description text.
 */
internal class PhotoListAdapter(
    items: ArrayList<ListItem>,
    private val itemWidth: Int,
    private val listener: PhotoListener,
    private val simpleHtmlable: HtmlTextHost,
) : RecyclerView.Adapter<PhotoListAdapter.PhotoViewHolder>() {

    /**
     * Refers to the same ArrayList the caller passed in, typed read-only, so getItemCount and
     * binding always read its current contents.
     */
    private val items: List<ListItem> = items

    /**
     * The codes are the int view types handed back to onCreateViewHolder, so each code must be
     * distinct for fromCode to pick the right kind.
     */
    internal enum class ItemViewType(val code: Int) {
        SPACE(0),
        BANNER(1),
        SECTION(2),
        MESSAGE(3),
        PHOTO(4),
        CART(5),
        ;

        companion object {
            /**
             * An unknown code matches no entry and makes first throw NoSuchElementException.
             */
            fun fromCode(code: Int): ItemViewType = values().first { it.code == code }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each ListItem subtype maps to exactly one kind, so a Placeholder becomes SPACE with code 0
     * and a CellItem becomes PHOTO with code 4.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ListItem.Placeholder -> ItemViewType.SPACE
        is ListItem.BannerItem -> ItemViewType.BANNER
        is ListItem.SectionItem -> ItemViewType.SECTION
        is ListItem.MessageItem -> ItemViewType.MESSAGE
        is ListItem.CellItem -> ItemViewType.PHOTO
        is ListItem.CartItem2 -> ItemViewType.CART
    }.code

    /**
     * The branch is chosen by holder type, and each branch returns without binding when the item
     * at this position is not the matching subtype, so the view keeps whatever it showed before; a
     * SpaceViewHolder matches no branch and is never bound.
     */
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is PhotoViewHolder.BannerViewHolder -> {
                if (item !is ListItem.BannerItem) return

                with(holder) {
                    // The tag lets onClick recover the item this recycled view currently shows,
                    // since the same holder is the click listener across rebinds.
                    selectableView.tag = item
                    selectableView.setOnClickListener(holder)
                    val banner = item.banner
                    titleView.setTextOrHide(banner.title)
                    // A missing title colour falls back to white.
                    titleView.setTextColor(banner.titleColor(view.context) ?: Color.WHITE)

                    subtitleView.setTextOrHide(banner.subtitle)
                    subtitleView.setTextColor(banner.subtitleColor(view.context) ?: Color.WHITE)
                    // With a background image, the banner image is drawn in front of it.
                    val background = banner.backgroundImage ?: banner.image
                    // With backgroundImage set, it fills the back and image sits in front; without
                    // it, image fills the back and the front view receives null.
                    val foreground = banner.backgroundImage?.let { banner.image }

                    // A missing background colour gives 0, which as an ARGB colour is fully
                    // transparent.
                    backgroundView.setBackgroundColor(banner.backgroundColor(view.context) ?: 0)

                    backgroundImage.bindImageWithDefaults(
                        image = background,
                        scaleType = ImageView.ScaleType.CENTER_CROP,
                        defaultImageSize = 58,
                    )
                    image.bindImageWithDefaults(
                        image = foreground,
                        scaleType = ImageView.ScaleType.FIT_CENTER,
                        defaultImageSize = 58,
                    )
                }
            }
            is PhotoViewHolder.SectionViewHolder -> {
                if (item !is ListItem.SectionItem) return

                val album = item.album
                with(holder) {
                    titleView.setTextOrHide(album.title)
                    subtitleView.setTextOrHide(album.subtitle)
                }
            }
            is PhotoViewHolder.MessageViewHolder -> {
                if (item !is ListItem.MessageItem) return

                // The message is assigned directly rather than through setTextOrHide, so the view
                // is never hidden by this bind.
                holder.messageText.text = item.message
            }
            is PhotoViewHolder.CellViewHolder -> {
                if (item !is ListItem.CellItem) return

                val context = holder.itemView.context
                with(holder) {
                    // The whole cell is clickable, and the tag carries the item to
                    // CellViewHolder.onClick.
                    itemView.setOnClickListener(holder)
                    itemView.tag = item

                    val photo = item.photo
                    image.loadImage(photo.image)

                    when (item.status) {
                        ListItem.CellItem.Status.NONE -> {
                            // All three status views are hidden explicitly, because a recycled
                            // cell may still show the overlay from a PURCHASED or IN_CART item.
                            overlay.makeGone()
                            statusText.makeGone()
                            statusImage.makeGone()
                        }
                        ListItem.CellItem.Status.PURCHASED -> {
                            overlay.makeVisible()
                            statusText.setTextOrHide(context.getStringResource("photo_status_purchased"))
                            statusImage.makeVisible()
                            statusImage.loadImage(context.getNamedImage("check_circle_filled"))
                        }
                        ListItem.CellItem.Status.IN_CART -> {
                            overlay.makeVisible()
                            statusText.setTextOrHide(context.getStringResource("photo_status_cart"))
                            statusImage.makeVisible()
                            statusImage.loadImage(context.getNamedImage("cart_circle"))
                        }
                    }
                    // Fresh square layout params are set on every bind; with itemWidth 300 the
                    // container becomes 300 by 300 pixels.
                    val layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
                    container.layoutParams = layoutParams
                }
            }

            is PhotoViewHolder.CartViewHolder -> {
                if (item !is ListItem.CartItem2) return

                val context = holder.itemView.context
                with(holder) {
                    // All three buttons share this holder as their listener, and its onClick tells
                    // them apart by view id.
                    infoButton.setOnClickListener(holder)
                    registrationButton.setOnClickListener(holder)
                    signinButton.setOnClickListener(holder)

                    numberValue.setTextOrHide(item.number.toString())
                    totalValue.setTextOrHide(item.total)
                    alertText.setTextOrHide(item.alertMessage)

                    // needRegistration both shows or hides the registration and sign-in buttons
                    // and picks which string key becomes the description.
                    val format = if (item.needRegistration) {
                        registrationButton.makeVisible()
                        signinButton.makeVisible()
                        "photo_cart_account_description"
                    } else {
                        registrationButton.makeGone()
                        signinButton.makeGone()
                        "photo_cart_description"
                    }
                    // The chosen key is resolved to text at bind time and handed to the HTML host,
                    // which fills descriptionView.
                    simpleHtmlable.setHtmlText(descriptionView, context.getStringResource(format))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // The store is looked up from the parent view, and strings and colors become null when no
        // store or state is found.
        val store = parent.getStore<Store<AppState>>()
        val strings = store?.state?.strings
        val colors = store?.state?.colors

        // viewType is the code produced by getItemViewType.
        val code = ItemViewType.fromCode(viewType)

        return when (code) {
            ItemViewType.SPACE -> {
                val view = parent.inflateView(R.layout.photo_space)
                PhotoViewHolder.SpaceViewHolder(view)
            }
            ItemViewType.BANNER -> {
                // Banner, section, message and cell rows each receive colors before e() is called,
                // and the cart row also receives strings first.
                val binding = parent.inflateBinding<FrameContainerBinding>(R.layout.photo_banner, false)
                binding.setColors(colors)
                binding.e()
                with(binding) {
                    // Only the banner, cell and cart holders get the listener; section and message
                    // rows take no clicks.
                    PhotoViewHolder.BannerViewHolder(root, listener)
                }
            }
            ItemViewType.SECTION -> {
                val binding = parent.inflateBinding<QuantityRowBinding>(R.layout.photo_section, false)
                binding.setColors(colors)
                binding.e()
                with(binding) {
                    PhotoViewHolder.SectionViewHolder(root)
                }
            }
            ItemViewType.MESSAGE -> {
                val binding = parent.inflateBinding<AbstractColorsFrameBinding>(R.layout.photo_message, false)
                binding.setColors(colors)
                binding.e()
                with(binding) {
                    PhotoViewHolder.MessageViewHolder(root)
                }
            }
            ItemViewType.PHOTO -> {
                val binding = parent.inflateBinding<FrameLayoutOnlyBinding>(R.layout.photo_cell, false)
                binding.setColors(colors)
                binding.e()
                with(binding) {
                    PhotoViewHolder.CellViewHolder(root, listener)
                }
            }
            ItemViewType.CART -> {
                val binding = parent.inflateBinding<ProductListPhotoBindingBase>(R.layout.photo_cart, false)
                binding.setStrings(strings)
                binding.setColors(colors)
                binding.e()
                with(binding) {
                    PhotoViewHolder.CartViewHolder(root, listener, simpleHtmlable)
                }
            }
        }
    }

    /**
     * Each subclass looks up its child views once at construction with findViewById, so binding
     * reuses those references on every rebind.
     */
    abstract class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class BannerViewHolder(
            val view: View,
            private val listener: PhotoListener,
        ) : PhotoViewHolder(view), View.OnClickListener {
            val selectableView: View = view.findViewById(R.id.photo_banner_selectable)
            val backgroundView: View = view.findViewById(R.id.photo_banner_background)
            val backgroundImage: ImageView = view.findViewById(R.id.photo_banner_background_image)
            val image: ImageView = view.findViewById(R.id.photo_banner_image)
            val titleView: TextView = view.findViewById(R.id.photo_banner_title)
            val subtitleView: TextView = view.findViewById(R.id.photo_banner_subtitle)

            override fun onClick(view: View?) {
                // A missing view or a tag that is not a BannerItem ends the click silently.
                val item = view?.tag as? ListItem.BannerItem ?: return
                listener.onBannerClicked(item)
            }
        }

        class CartViewHolder(
            view: View,
            private val listener: PhotoListener,
            val simpleHtmlable: HtmlTextHost,
        ) : PhotoViewHolder(view), View.OnClickListener {
            val numberValue: TextView = view.findViewById(R.id.photo_cart_number_value)
            val totalValue: TextView = view.findViewById(R.id.photo_cart_total_value)
            val infoButton: MaterialButton = view.findViewById(R.id.photo_cart_info_button)
            val registrationButton: MaterialButton = view.findViewById(R.id.photo_cart_registration_button)
            val signinButton: MaterialButton = view.findViewById(R.id.photo_cart_signin_button)
            val alertText: TextView = view.findViewById(R.id.photo_cart_alert_text)
            val descriptionView: TextView = view.findViewById(R.id.photo_cart_description)

            override fun onClick(view: View?) {
                // Ids other than the three buttons are ignored.
                when (view?.id) {
                    R.id.photo_cart_info_button -> listener.onInfoClicked()
                    R.id.photo_cart_registration_button -> listener.onRegistrationClicked()
                    R.id.photo_cart_signin_button -> listener.onSignInClicked()
                }
            }
        }

        class MessageViewHolder(view: View) : PhotoViewHolder(view) {
            val messageText: TextView = view.findViewById(R.id.photo_message_text)
        }

        class CellViewHolder(
            view: View,
            private val listener: PhotoListener,
        ) : PhotoViewHolder(view), View.OnClickListener {
            val container: View = view.findViewById(R.id.photo_cell_container)
            val image: ImageView = view.findViewById(R.id.photo_cell_image)
            val overlay: View = view.findViewById(R.id.photo_cell_overlay)
            val statusText: TextView = view.findViewById(R.id.photo_cell_status_text)
            val statusImage: ImageView = view.findViewById(R.id.photo_cell_status_image)

            override fun onClick(view: View?) {
                // The item comes from the tag set in onBindViewHolder, and any other tag ends the
                // click silently.
                val item = view?.tag as? ListItem.CellItem ?: return
                listener.onPhotoClicked(item)
            }
        }

        class SectionViewHolder(view: View) : PhotoViewHolder(view) {
            val titleView: TextView = view.findViewById(R.id.photo_section_title)
            val subtitleView: TextView = view.findViewById(R.id.photo_section_subtitle)
        }

        /**
         * Has no child views and no bind branch, so its layout is shown exactly as inflated.
         */
        class SpaceViewHolder(view: View) : PhotoViewHolder(view)
    }
}
