/*
 * Callback the news list adapter uses to report which News row was tapped.
 */
package com.solbevia.fespli.news

import com.solbevia.fespli.model.News

interface NewsListRecyclerViewListener {
    fun onItemClick(item: News)
}
