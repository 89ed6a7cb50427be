package com.solbevia.fespli.model

/**
 * The merch catalogue: the items, the banners above them and the categories to browse by.
 */
data class MerchState(
    val items: List<MerchItem>,
    val banners: List<Banner>,
    val categories: List<MerchCategory>,
)
