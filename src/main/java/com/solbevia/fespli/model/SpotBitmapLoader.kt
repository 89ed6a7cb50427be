package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import com.solbevia.fespli.extension.getColorByName
import java.util.Optional

/**
 * スポットのアイコンからマーカーBitmapを作成する
 * アイコンは[Spot.bitmapCache]、マーカーは[Spot.alternateBitmapCache]にキャッシュする
 *
 * @param spot 取得対象のSpot
 * @param context カラーの取得とマーカー作成に使用する
 * @param width マーカーの幅
 * @param height マーカーの高さ
 * @param baseBitmap マーカー作成に使うBitmap
 * @param overlayBitmap マーカー作成に使うBitmap
 * @param cacheKey [Spot.alternateBitmapCache]に使うKey
 */
class SpotBitmapLoader(
  /**
   * 取得対象のSpot
   */
  private val spot: Spot,
  /**
   * カラーの取得とマーカー作成に使用する
   */
  private val context: Context,
  /**
   * マーカーの幅
   */
  private val width: Int,
  /**
   * マーカーの高さ
   */
  private val height: Int,
  private val baseBitmap: Bitmap?,
  private val overlayBitmap: Bitmap?,
  /**
   * マーカーのキャッシュキー
   */
  private val cacheKey: String
) : (Optional<Bitmap>) -> Bitmap {

  /**
   * アイコンのロード結果からマーカーを作成する
   * @param bitmapProvider アイコンのロード結果
   */
  override fun invoke(bitmapProvider: Optional<Bitmap>): Bitmap {
    // アイコンのロード
    val iconBitmap = if (bitmapProvider.isPresent) bitmapProvider.get() else null
    // Only a loaded icon is cached, so a failed load is tried again on the next render.
    iconBitmap?.let { Spot.bitmapCache.put(spot.icon, it) }

    // When no named spot color resolves, the marker falls back to gray #CCCCCC.
    val color = context.getColorByName("spotColor_${spot.colorName}")
      ?: android.graphics.Color.parseColor("#CCCCCC")
    // マーカーbitmapの作成
    val result = createLocationMarkerBitmap(
      context,
      width, height,
      color,
      baseBitmap,
      overlayBitmap,
      iconBitmap
    )

    // The marker is cached under cacheKey rather than the icon key, so one icon may back several
    // markers.
    Spot.alternateBitmapCache.put(cacheKey, result)
    return result
  }
}
