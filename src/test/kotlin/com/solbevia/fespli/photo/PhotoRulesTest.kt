/*
 * Plain JUnit tests of PhotoState on a fixed state of four photos in three albums. Photos 2 and 4
 * are purchased. The tests cover the cart's order, skipped ids and status, and which photos each
 * album lists.
 */
package com.solbevia.fespli.photo

import com.solbevia.fespli.model.Album
import com.solbevia.fespli.model.AlbumType
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.PhotoState
import com.solbevia.fespli.model.PhotoStatus
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The photo state the photo screens and the cart rest on. */
class PhotoRulesTest {
    /**
     * Only id, album and purchased vary; the name is "p" plus the id, and the date and image are
     * fixed.
     */
    private fun photo(id: Int, album: Int, purchased: Boolean = false) =
        Photo(id, "p$id", createdAt = Date(0), image = null, purchased = purchased, albumId = album)

    /**
     * day1 is the only NORMAL album; vip and vip2 are EXCLUSIVE.
     */
    private val day1 = Album(1, AlbumType.NORMAL, 1, "DAY1")
    private val vip = Album(2, AlbumType.EXCLUSIVE, 2, "VIP7")
    private val vip2 = Album(3, AlbumType.EXCLUSIVE, 3, "VIP8")
    /**
     * Photos 1 and 2 are in album 1, photo 3 in album 2 and photo 4 in album 3. Photos 2 and 4 are
     * purchased.
     */
    private val state = PhotoState(emptySet(), listOf(photo(1, 1), photo(2, 1, purchased = true), photo(3, 2), photo(4, 3, purchased = true)),
        listOf(day1, vip, vip2), emptyList(), true)

    @Test
    fun theCartKeepsItsOrderSkipsUnknownIdsAndYieldsToPurchases() {
        // Adds 3, 1, 9 and 2 in turn. Id 9 is not among the state's photos and is dropped, giving
        // the cart [3, 1, 2] in insertion order.
        val cart = state.addToCart(photo(3, 2)).addToCart(photo(1, 1)).addToCart(photo(9, 1)).addToCart(photo(2, 1, purchased = true))
        assertEquals(listOf(3, 1, 2), cart.cartPhotos.map { it.id })
        // Photo 1 is in the cart and not purchased, so its status is CART.
        assertEquals(PhotoStatus.CART, cart.status(photo(1, 1)))
        // Photo 2 is in the cart but purchased, so PURCHASED wins over CART.
        assertEquals(PhotoStatus.PURCHASED, cart.status(photo(2, 1, purchased = true)))
        // Removing photo 1 returns it to NORMAL.
        assertEquals(PhotoStatus.NORMAL, cart.removeFromCart(photo(1, 1)).status(photo(1, 1)))
        // Removal keeps the remaining photos in their order.
        assertEquals(listOf(3, 2), cart.removeFromCart(photo(1, 1)).cartPhotos.map { it.id })
    }

    @Test
    fun albumsListTheirOwnPhotosAndExclusiveOnesGatherAllExclusivePhotos() {
        // The normal album lists only its own photos, 1 and 2.
        assertEquals(listOf(1, 2), state.photos(day1, purchasedOnly = false).map { it.id })
        // With purchasedOnly, only photo 2 is left.
        assertEquals(listOf(2), state.photos(day1, purchasedOnly = true).map { it.id })
        // The vip album is album 2, yet it lists 3 and 4. Photo 4 belongs to album 3 and is
        // included because both are exclusive photos.
        assertEquals(listOf(3, 4), state.photos(vip, purchasedOnly = false).map { it.id })
        // Any exclusive album, even id 0 with an empty code, gathers every exclusive photo; with
        // purchasedOnly only 4 is left.
        assertEquals(listOf(4), state.photos(Album(0, AlbumType.EXCLUSIVE, 0, ""), purchasedOnly = true).map { it.id })
    }
}
