/*
 * Models each kind of row a photo list can show as one closed set of cases, so code handling them
 * can match every kind exhaustively.
 */
package com.solbevia.fespli.photo

import com.solbevia.fespli.model.Album
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.PhotoStatus

sealed class PhotoItem {
    object SpaceItem : PhotoItem()
    data class BannerItem(val banner: Banner) : PhotoItem()
    data class SectionItem(val album: Album) : PhotoItem()
    data class MessageItem(val message: String) : PhotoItem()
    data class CellItem(val photo: Photo, val status: PhotoStatus) : PhotoItem()
    /**
     * alertMessage is nullable, so a cart row may carry no alert.
     */
    data class CartItem(val number: Int, val total: String, val alertMessage: String?, val needRegistration: Boolean) : PhotoItem()
}
