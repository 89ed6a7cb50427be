package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * チュートリアル画像種類
 */
@Serializable
@Parcelize
enum class WalkthroughImageType : Parcelable {
    /**
     * スクリーンショット
     */
    SCREENSHOT,

    /**
     * 画像
     */
    IMAGE
}
