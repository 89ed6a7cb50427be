package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import app.binding.MarkerBitmapFactory
import app.ui3.BitmapProvider
import util.getColorByName

/**
 * スポットのアイコンからマーカーBitmapを作成する
 * アイコンは[Spot.iconCache]、マーカーは[Spot.markerCache]にキャッシュする
 *
 * @param spot 取得対象のSpot
 * @param context カラーの取得とマーカー作成に使用する
 * @param width マーカーの幅
 * @param height マーカーの高さ
 * @param baseBitmap マーカー作成に使うBitmap
 * @param overlayBitmap マーカー作成に使うBitmap
 * @param cacheKey [Spot.markerCache]に使うKey
 */
class SpotBitmapLoader(
  /**
   * 取得対象のSpot
   */
  private val spot: Spot,
  /**
   * カラーの取得とマーカー作成に使用する
   */
  private val context: Context?,
  /**
   * マーカーの幅
   */
  private val width: Int,
  /**
   * マーカーの高さ
   */
  private val height: Int,
  private val baseBitmap: Bitmap,
  private val overlayBitmap: Bitmap,
  /**
   * マーカーのキャッシュキー
   */
  private val cacheKey: String
) : (BitmapProvider) -> Bitmap? {

  /**
   * アイコンのロード結果からマーカーを作成する
   * @param bitmapProvider アイコンのロード結果
   */
  override fun invoke(bitmapProvider: BitmapProvider): Bitmap? {
    // アイコンのロード
    val iconBitmap = if (bitmapProvider.cached != null) bitmapProvider.get() else null
    // The icon is cached even when null, so a failed or uncached load is recorded as well.
    Spot.iconCache.put(spot.icon, iconBitmap)

    // Without a context, or when no named spot color resolves, the marker falls back to gray
    // #CCCCCC.
    val color = context?.let { getColorByName(it, "spotColor_${spot.colorName}") }
      ?: android.graphics.Color.parseColor(Color("#CCCCCC").value)
    // マーカーbitmapの作成
    val result = MarkerBitmapFactory.createMarkerBitmap(
      context,
      width, height,
      color,
      baseBitmap,
      overlayBitmap,
      iconBitmap
    )

    // The marker is cached under cacheKey rather than the icon key, so one icon may back several
    // markers.
    Spot.markerCache.put(cacheKey, result)
    return result
  }
}
