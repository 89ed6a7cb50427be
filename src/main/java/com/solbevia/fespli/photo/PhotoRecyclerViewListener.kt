/*
 * Callbacks through which list rows report taps on photos, banners and buttons.
 */
package com.solbevia.fespli.photo

interface PhotoRecyclerViewListener {
    fun onPhotoClick(photoItem: PhotoItem.CellItem)
    fun onBannerClick(bannerItem: PhotoItem.BannerItem)
    fun onSignInButtonClick()
    fun onInfoButtonClick()
    fun onRegistrationButtonClick()
}
