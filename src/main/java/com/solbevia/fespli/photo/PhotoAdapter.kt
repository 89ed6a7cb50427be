/*
 * Shows a fixed list of PhotoItem entries in a RecyclerView as a mixed list of spacers, banners,
 * album section headers, messages, square photo cells and a cart summary. getItemViewType maps
 * each item subclass to a ViewType raw value. onCreateViewHolder turns that value back into the
 * enum, inflates the matching layout and applies store colors once, when the holder is created.
 * onBindViewHolder passes the item at that position to the holder's bind only when item and holder
 * types agree. Clicks go back out through PhotoRecyclerViewListener; banner and photo holders keep
 * the bound item in a view tag so a recycled holder reports its current item.
 */
package com.solbevia.fespli.photo

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.databinding.PhotoBannerBinding
import com.solbevia.fespli.databinding.VelsaRixBinding
import com.solbevia.fespli.databinding.PhotoCellBinding
import com.solbevia.fespli.databinding.PhotoMessageBinding
import com.solbevia.fespli.databinding.PhotoSectionBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.setImageOrNull
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.PhotoStatus
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * items is read by index in getItemViewType and onBindViewHolder and by size in getItemCount, so
 * all three must see the same list. itemWidth is used as both the width and the height of each
 * photo cell container.
 */
internal class PhotoAdapter(private val items: List<PhotoItem>,
                            private val itemWidth: Int,
                            private val listener: PhotoRecyclerViewListener,
                            private val simpleHtmlable: SimpleHtmlable) :
        RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

    /**
     * rawValue is the int RecyclerView stores as the view type and passes back to
     * onCreateViewHolder. Each value must be distinct, because fromInt returns the first constant
     * that matches.
     */
    internal enum class ViewType(val rawValue: Int) {
        SPACE(0),
        BANNER(1),
        SECTION(2),
        MESSAGE(3),
        PHOTO(4),
        CART(5);

        companion object {
            /**
             * Scans all constants in order; first throws NoSuchElementException when no constant
             * has the given raw value.
             */
            fun fromInt(i: Int) = values().first { it.rawValue == i }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // store may be null, so every binding below can receive null colors or strings. Colors are
        // read only here, at creation, so a reused holder keeps whatever colors it was built with.
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            PhotoAdapter.ViewType.SPACE -> {
                // Spacers need no data binding and no listener; their bind is empty and
                // onBindViewHolder has no branch for them.
                ViewHolder.SpaceViewHolder(parent.inflate(R.layout.photo_space))
            }
            PhotoAdapter.ViewType.BANNER -> {
                val binding: PhotoBannerBinding = parent.bindingInflate(R.layout.photo_banner)
                binding.colors = store?.state?.colors
                // executePendingBindings applies the colors at once rather than on the next frame,
                // so the holder is never shown with unbound colors.
                binding.executePendingBindings()
                ViewHolder.BannerViewHolder(binding.root, listener)
            }
            PhotoAdapter.ViewType.SECTION -> {
                val binding: PhotoSectionBinding = parent.bindingInflate(R.layout.photo_section)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.SectionViewHolder(binding.root)
            }
            PhotoAdapter.ViewType.MESSAGE -> {
                val binding: PhotoMessageBinding = parent.bindingInflate(R.layout.photo_message)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.MessageViewHolder(binding.root)
            }
            PhotoAdapter.ViewType.PHOTO -> {
                val binding: PhotoCellBinding = parent.bindingInflate(R.layout.photo_cell)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.PhotoViewHolder(binding.root, listener)
            }
            PhotoAdapter.ViewType.CART -> {
                val binding: VelsaRixBinding = parent.bindingInflate(R.layout.photo_cart)
                // Only the cart layout also receives strings from the store.
                binding.strings = store?.state?.strings
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.CartViewHolder(binding.root, listener, simpleHtmlable)
            }
        }
    }

    /**
     * Each branch checks the item type as well as the holder type. On a mismatch nothing is bound
     * and the holder keeps its earlier content; spacer holders fall through to the empty else.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewHolder.BannerViewHolder -> { if (item is PhotoItem.BannerItem) holder.bind(item) }
            is ViewHolder.SectionViewHolder -> { if (item is PhotoItem.SectionItem) holder.bind(item) }
            is ViewHolder.MessageViewHolder -> { if (item is PhotoItem.MessageItem) holder.bind(item) }
            is ViewHolder.PhotoViewHolder -> { if (item is PhotoItem.CellItem) holder.bind(item, itemWidth)}
            is ViewHolder.CartViewHolder -> { if (item is PhotoItem.CartItem) holder.bind(item) }
            else -> {}
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it must cover every PhotoItem subclass; a new subclass
        // will not compile until it is mapped to a ViewType here.
        return when (items[position]) {
            is PhotoItem.SpaceItem -> ViewType.SPACE.rawValue
            is PhotoItem.BannerItem -> ViewType.BANNER.rawValue
            is PhotoItem.SectionItem -> ViewType.SECTION.rawValue
            is PhotoItem.MessageItem -> ViewType.MESSAGE.rawValue
            is PhotoItem.CellItem -> ViewType.PHOTO.rawValue
            is PhotoItem.CartItem -> ViewType.CART.rawValue
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Being sealed lets onBindViewHolder switch over every holder kind by type.
     */
    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal class SpaceViewHolder(view: View) : ViewHolder(view) {
            fun bind(item: PhotoItem.SpaceItem) {
            }
        }

        internal class BannerViewHolder(val view: View, val listener: PhotoRecyclerViewListener) : ViewHolder(view), View.OnClickListener {
            /**
             * Views are looked up once per holder and reused on every bind.
             */
            private val selectableView: View = view.findViewById(R.id.photo_banner_selectable)
            private val backgroundView: View = view.findViewById(R.id.photo_banner_background)
            private val backgroundImageView: ImageView = view.findViewById(R.id.photo_banner_background_image)
            private val imageView: ImageView = view.findViewById(R.id.photo_banner_image)
            private val titleTextView: TextView = view.findViewById(R.id.photo_banner_title)
            private val subtitleTextView: TextView = view.findViewById(R.id.photo_banner_subtitle)

            fun bind(item: PhotoItem.BannerItem) {
                val banner = item.banner

                // The tag is reset on each bind, so a click on a recycled holder reports the
                // banner it now shows.
                selectableView.tag = item
                selectableView.setOnClickListener(this)

                titleTextView.setTextOrNull(banner.title)
                // A null title color falls back to white; the subtitle color below uses the same
                // fallback.
                titleTextView.setTextColor(banner.titleColor(view.context) ?: Color.WHITE)
                subtitleTextView.setTextOrNull(banner.subtitle)
                subtitleTextView.setTextColor(banner.subtitleColor(view.context) ?: Color.WHITE)

                // Without a background image, the main image is shown as the background instead
                var image = banner.image
                // For example, with image X and no background image, the background view shows X
                // center-cropped and the foreground image view is cleared. When both are present,
                // each view shows its own image.
                var backgroundImage = banner.backgroundImage
                if (backgroundImage == null) {
                    backgroundImage = image
                    image = null
                }

                // With no background color the view is transparent, so only the background image
                // shows.
                backgroundView.setBackgroundColor(banner.backgroundColor(view.context) ?: Color.TRANSPARENT)
                backgroundImageView.setImageOrNull(backgroundImage,
                        scaleType = ImageView.ScaleType.CENTER_CROP)

                imageView.setImageOrNull(image, scaleType = ImageView.ScaleType.FIT_CENTER)
            }

            override fun onClick(v: View?) {
                // A view without a BannerItem tag, or a null view, is ignored.
                val item = v?.tag as? PhotoItem.BannerItem ?: return
                listener.onBannerClick(item)
            }
        }

        internal class SectionViewHolder(view: View) : ViewHolder(view) {
            private val titleTextView: TextView = view.findViewById(R.id.photo_section_title)
            private val subtitleTextView: TextView = view.findViewById(R.id.photo_section_subtitle)

            fun bind(item: PhotoItem.SectionItem) {
                titleTextView.setTextOrNull(item.album.title)
                subtitleTextView.setTextOrNull(item.album.subtitle)
            }
        }

        internal class MessageViewHolder(view: View) : ViewHolder(view) {
            private val textView: TextView = view.findViewById(R.id.photo_message_text)

            fun bind(item: PhotoItem.MessageItem) {
                // The message is assigned directly, not through setTextOrNull.
                textView.text = item.message
            }
        }

        internal class PhotoViewHolder(view: View, val listener: PhotoRecyclerViewListener) : ViewHolder(view), View.OnClickListener {
            private val container: View = view.findViewById(R.id.photo_cell_container)
            private val photoImageView: ImageView = view.findViewById(R.id.photo_cell_image)
            private val photoOverlay: View = view.findViewById(R.id.photo_cell_overlay)
            private val statusTextView: TextView = view.findViewById(R.id.photo_cell_status_text)
            private val statusImageView: ImageView = view.findViewById(R.id.photo_cell_status_image)

            fun bind(item: PhotoItem.CellItem, itemWidth: Int) {
                val context = itemView.context
                // The whole cell is clickable, and the tag carries the item bound most recently.
                itemView.setOnClickListener(this)
                itemView.tag = item

                ImageBindingAdapter.setImage(photoImageView, item.photo.thumbnail)

                // Each status sets the overlay and status views explicitly. Because holders are
                // recycled, a cell that last showed CART and is rebound as NORMAL must hide them
                // again. Labels and icons are looked up by resource name.
                when (item.status) {
                    PhotoStatus.NORMAL -> {
                        photoOverlay.gone()
                        statusTextView.gone()
                        statusImageView.gone()
                    }

                    PhotoStatus.PURCHASED -> {
                        photoOverlay.show()
                        statusTextView.setTextOrNull(context.getStringByName("photo_status_purchased"))
                        statusImageView.show()
                        ImageBindingAdapter.setImage(statusImageView, context.getImageByName("check_circle_filled"))
                    }

                    PhotoStatus.CART -> {
                        photoOverlay.show()
                        statusTextView.setTextOrNull(context.getStringByName("photo_status_cart"))
                        statusImageView.show()
                        ImageBindingAdapter.setImage(statusImageView, context.getImageByName("cart_circle"))
                    }
                }
                // A fresh LayoutParams is set on every bind, so cells are square; itemWidth 360
                // gives a 360 by 360 container.
                container.layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
            }

            override fun onClick(v: View?) {
                val item = v?.tag as? PhotoItem.CellItem ?: return
                listener.onPhotoClick(item)
            }
        }

        internal class CartViewHolder(view: View, val listener: PhotoRecyclerViewListener, val simpleHtmlable: SimpleHtmlable) : ViewHolder(view), View.OnClickListener {
            private val numberValueTextView: TextView = view.findViewById(R.id.photo_cart_number_value)
            private val totalValueTextView: TextView = view.findViewById(R.id.photo_cart_total_value)
            private val infoButton: MaterialButton = view.findViewById(R.id.photo_cart_info_button)
            private val registrationButton: MaterialButton = view.findViewById(R.id.photo_cart_registration_button)
            private val signinButton: MaterialButton = view.findViewById(R.id.photo_cart_signin_button)
            private val alertTextView: TextView = view.findViewById(R.id.photo_cart_alert_text)
            private val descriptionMessageTextView: TextView = view.findViewById(R.id.photo_cart_description)

            fun bind(item: PhotoItem.CartItem) {
                val context = itemView.context

                // All three buttons share this holder as their listener; onClick tells them apart
                // by view id.
                infoButton.setOnClickListener(this)
                registrationButton.setOnClickListener(this)
                signinButton.setOnClickListener(this)

                // number is turned into text here, while total is passed as it is.
                numberValueTextView.setTextOrNull(item.number.toString())
                totalValueTextView.setTextOrNull(item.total)
                alertTextView.setTextOrNull(item.alertMessage)

                // When registration is needed, the account description and both account buttons
                // are shown.
                if (item.needRegistration) {
                    registrationButton.show()
                    signinButton.show()
                    // The description resource is chosen by name and rendered as simple HTML
                    // through the shared SimpleHtmlable.
                    simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionMessageTextView, context.getStringByName("photo_cart_account_description"))
                } else {
                    // The buttons are hidden on this path so that a recycled holder that last
                    // needed registration does not keep showing them.
                    registrationButton.gone()
                    signinButton.gone()
                    simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionMessageTextView, context.getStringByName("photo_cart_description"))
                }
            }

            override fun onClick(v: View?) {
                // A null view or any other id does nothing.
                val id = v?.id
                when (id) {
                    R.id.photo_cart_info_button -> listener.onInfoButtonClick()
                    R.id.photo_cart_registration_button -> listener.onRegistrationButtonClick()
                    R.id.photo_cart_signin_button -> listener.onSignInButtonClick()
                }
            }
        }
    }
}
