/*
 * Callback through which FeaturedSpotGroupAdapter reports the spot group a user tapped.
 */
package com.solbevia.fespli.view.map

import com.solbevia.fespli.model.SpotGroup

interface FeaturedSpotGroupMenuListener {
    /**
     * カテゴリーがクリックされた時
     * @param group
     */
    fun onFeaturedSpotGroupItemClick(group: SpotGroup)
}
