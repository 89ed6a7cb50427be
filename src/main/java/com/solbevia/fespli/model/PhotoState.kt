package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.getStringByName

data class PhotoState(
    val cartPhotoIds: Set<Int>,
    val photos: List<Photo>,
    val albums: List<Album>,
    val banners: List<Banner>,
    val exclusiveAlbumAvailable: Boolean,
) {
    fun addToCart(photo: Photo): PhotoState = copy(cartPhotoIds = cartPhotoIds + photo.id)

    fun removeFromCart(photo: Photo): PhotoState = copy(cartPhotoIds = cartPhotoIds - photo.id)

    /**
     * Purchased wins over cart, so a bought photo still in cartPhotoIds reads PURCHASED.
     */
    fun status(photo: Photo): PhotoStatus = when {
        photo.purchased -> PhotoStatus.PURCHASED
        cartPhotoIds.contains(photo.id) -> PhotoStatus.CART
        else -> PhotoStatus.NORMAL
    }

    /**
     * Order follows cartPhotoIds. Ids with no matching photo are skipped.
     */
    val cartPhotos: ArrayList<Photo> get() = ArrayList(
        cartPhotoIds.mapNotNull { cartPhotoId -> photos.find { photo -> photo.id == cartPhotoId } }
    )

    fun photos(album: Album, purchasedOnly: Boolean): ArrayList<Photo> = when (album.type) {
        AlbumType.NORMAL -> ArrayList(
            photos.filter { photo ->
                photo.albumId == album.id && (!purchasedOnly || photo.purchased)
            },
        )

        // Gathers photos from every exclusive album, ignoring album.id, so the made-up id 0 entry
        // still lists them all.
        AlbumType.EXCLUSIVE -> ArrayList(
            photos.filter { photo ->
                albums.find { album -> album.id == photo.albumId }?.type == AlbumType.EXCLUSIVE &&
                    (!purchasedOnly || photo.purchased)
            },
        )
    }

    /**
     * When exclusiveAlbumAvailable, a made-up exclusive entry with id 0 goes first. Its
     * description key is "exclusive_album_empty_description" with no exclusive albums,
     * "…_purchased_…" if any exclusive album has any photo, else "…_waiting_…". With ignoreEmpty,
     * albums without a purchased photo are left out.
     */
    fun albums(ignoreEmpty: Boolean, context: Context): ArrayList<Album> {
        val exclusiveAlbums = ArrayList(albums.filter { album -> album.type == AlbumType.EXCLUSIVE })
        val exclusiveAlbumState = if (exclusiveAlbums.isNotEmpty()) {
            if (exclusiveAlbums.any { album ->
                    photos.any { photo -> photo.albumId == album.id }
                }) "purchased" else "waiting"
        } else {
            "empty"
        }
        return ArrayList<Album>().apply {
            if (exclusiveAlbumAvailable) {
                add(
                    Album(
                        id = 0,
                        type = AlbumType.EXCLUSIVE,
                        sortOrder = 0,
                        name = "",
                        title = context.getStringByName("exclusive_album_title"),
                        subtitle = context.getStringByName("exclusive_album_subtitle"),
                        description = context.getStringByName("exclusive_album_${exclusiveAlbumState}_description"),
                    )
                )
            }
            // Real exclusive albums never appear here. With ignoreEmpty, an album stays only if
            // it has at least one purchased photo.
            addAll(
                albums
                    .filter { album -> album.type != AlbumType.EXCLUSIVE }
                    .filter { album ->
                        !ignoreEmpty ||
                            photos.any { photo -> photo.purchased && photo.albumId == album.id }
                    },
            )
        }
    }

    /** The number of photos in the cart as text; null when the cart is empty. */
    val badgeTitle: String?
        get() = cartPhotoIds.size.takeIf { it > 0 }?.toString()

    /**
     * Cart ids are kept only if the new photo list still holds that id unpurchased. Ids of photos
     * that vanished or were bought since are dropped.
     */
    fun withUpdatedData(
        photos: List<Photo>,
        albums: List<Album>,
        banners: List<Banner>,
        exclusiveAlbumAvailable: Boolean
    ): PhotoState = PhotoState(
        cartPhotoIds = cartPhotoIds
            .filterTo(ArrayList(0)) { cartPhotoId ->
                photos.any { photo -> photo.id == cartPhotoId && !photo.purchased }
            }
            .toSet(),
        photos = photos,
        albums = albums,
        banners = banners,
        exclusiveAlbumAvailable = exclusiveAlbumAvailable,
    )
}
