/*
 * Receives the banner a user tapped in the carousel.
 */
package com.solbevia.fespli.timetable

import com.solbevia.fespli.model.Banner

interface BannerCarouselListener {
    fun onBannerClick(banner: Banner)
}
