/*
 * Callback contract for a home-screen list, with one method per tappable element. Item taps pass
 * the tapped model object, while the "more" and "read more" buttons pass nothing.
 * onHomeMenuButtonClick also receives the clicked View. onMenuItemClick returns Boolean, following
 * Android's menu convention of reporting whether the click was handled.
 */
package com.solbevia.fespli.home

import android.view.MenuItem
import android.view.View
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Headline
import com.solbevia.fespli.model.HomeMenuItem
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.News
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.SocialMediaAccount
import com.solbevia.fespli.model.SpecialNews
import com.solbevia.fespli.model.Sponsor

interface HomeRecyclerViewListener {
    fun onHeadlineClick(item: Headline)
    fun onNewsItemClick(item: News)
    fun onNewsReadMoreButtonClick()
    fun onNoticeBoardMoreButtonClick()
    fun onMediaItemClick(item: Media)
    fun onMediaMoreButtonClick()
    fun onShopClick(item: Shop)
    fun onShopMoreButtonClick()
    fun onPhotoClick(item: Photo)
    fun onPhotoMoreButtonClick()
    fun onCongestionMoreButtonClick()
    fun onBannerClick(banner: Banner)
    fun onSponsorBannerClick(banner: Sponsor)
    fun onSocialBannerClick(banner: SocialMediaAccount)
    fun onHomeMenuButtonClick(view: View, item: HomeMenuItem)
    fun onNotificationMenuClick()
    fun onMenuItemClick(item: MenuItem): Boolean
    fun onSpecialNewsItemClick(item: SpecialNews)
    fun onMerchItemClick(item: MerchItem)
    fun onMerchMoreButtonClick()
}
