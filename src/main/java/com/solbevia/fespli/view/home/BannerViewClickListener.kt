/*
 * Callback for a tap on a banner, carrying the tapped Banner.
 */
package com.solbevia.fespli.view.home

import com.solbevia.fespli.model.Banner

interface BannerViewClickListener {
    fun onBannerViewClick(banner: Banner)
}
