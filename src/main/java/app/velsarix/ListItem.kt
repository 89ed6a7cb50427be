/*
 * Sealed set of row kinds for the photo list, so exhaustive when-expressions over ListItem must
 * cover every subclass and stop compiling when a kind is added.
 */
package app.velsarix

import app.binding.SpotEditDialog
import com.solbevia.fespli.model.Album
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Photo

sealed class ListItem {
    data class BannerItem(val banner: Banner) : ListItem()
    data class SectionItem(val album: Album) : ListItem()
    data class CellItem(val photo: Photo, val status: SpotEditDialog) : ListItem()
    data class MessageItem(val message: String) : ListItem()
    /**
     * total shows "-" unless given.
     */
    data class CartItem(val number: Int, val total: String = "-", val alertMessage: String?, val needRegistration: Boolean) : ListItem()
    object Placeholder : ListItem()
}
