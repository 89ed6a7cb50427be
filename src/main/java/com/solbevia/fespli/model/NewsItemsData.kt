package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

/**
 * The news block of the home screen: the special news on top, if any, and the latest news.
 */
@Serializable
data class NewsItemsData(
    val special: SpecialNews? = null,
    val news: ArrayList<News> = arrayListOf(),
)
