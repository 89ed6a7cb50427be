/*
 * Renders the current personal timetable into one PNG at cache/my_timetable/my_timetable.png, then
 * completes the emitter. The image stacks three bands from top to bottom. First comes a header
 * strip the height of the action bar, filled with a named colour and holding the centred logo.
 * Next comes the tab bar, but only when the current fragment is TimetableFragment2. Last come the
 * left hour header, the grid content and the right hour header side by side. Each part is captured
 * from its view as a bitmap.
 */
package app.timetable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.Size
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.galritro.app.R
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.FileOutputStream
import app.ui2.MainActivity
import app.ui3.getColorByName
import app.ui3.scaleToFit
import app.ui3.toBitmap

class TimetableExporter(
  private val context: Context,
  private val host: MyTimetableFragment
) : CompletableOnSubscribe {

  override fun subscribe(emitter: CompletableEmitter) {
    val dir = File(context.cacheDir, "my_timetable")
    dir.mkdirs()
    val file = File(dir, "my_timetable.png")
    val contentBitmap = host.timetableView.contentSpreadSheetView.toBitmap()
    val hourHeaderBitmap = host.timetableView.hourHeader.toBitmap()
    val rightHourHeaderBitmap = host.timetableView.hourHeaderRight.toBitmap()
    // The cast requires the host's activity to be MainActivity and throws otherwise; a different
    // current fragment only drops the tab row.
    val tabLayout: TabLayout? = ((host.activity as MainActivity)
        .currentFragment as? TimetableFragment2)
        ?.myTimetableTabLayout
    val tabHeaderBitmap = tabLayout?.toBitmap()

    val width = contentBitmap.width + hourHeaderBitmap.width + rightHourHeaderBitmap.width
    // Without an action bar, the strip height falls back to 120 px.
    val height = (host.activity as MainActivity).supportActionBar?.height ?: 120

    val homeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val homeCanvas = Canvas(homeBitmap)
    homeCanvas.drawColor(context.getColorByName("navigationBarBackground") ?: Color.TRANSPARENT)
    val navigationBarVector = ContextCompat.getDrawable(context, R.drawable.navi_logo)

    // A vector logo is rasterised at its intrinsic size and a bitmap drawable is used as it is;
    // any other drawable type leaves the strip without a logo.
    val navigationBarBitmap: Bitmap? = when (navigationBarVector) {
      is VectorDrawable -> {
        val vectorBitmap = Bitmap.createBitmap(
            navigationBarVector.intrinsicWidth,
            navigationBarVector.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val vectorCanvas = Canvas(vectorBitmap)
        navigationBarVector.setBounds(0, 0, vectorCanvas.width, vectorCanvas.height)
        navigationBarVector.draw(vectorCanvas)
        vectorBitmap
      }
      is BitmapDrawable -> navigationBarVector.bitmap
      else -> null
    }

    navigationBarBitmap?.let {
      val resized = it.scaleToFit(Size(width, height))
      // Centres the fitted logo: a 300 px wide logo in a 1100 px strip starts at x = 400.
      val left = (width - resized.width) / 2f
      val top = (height - resized.height) / 2f
      homeCanvas.drawBitmap(resized, left, top, null)
    }

    val twd = contentBitmap.width + hourHeaderBitmap.width + rightHourHeaderBitmap.width
    // Width is the three columns side by side. Height is the strip plus the optional tab bar plus
    // the content height, so any part of an hour header taller than the content is cut off.
    val bmp = Bitmap.createBitmap(twd, height + (tabHeaderBitmap?.height ?: 0) + contentBitmap.height, Bitmap.Config.ARGB_8888)

    val homeBitmapLeft = 0f
    // homeBitmapTop marks where the tab bar goes. top also adds the tab height and marks where the
    // three columns start.
    var homeBitmapTop = 0f
    val hourHeaderLeft = homeBitmapLeft
    val rightHourHeaderLeft = hourHeaderLeft + hourHeaderBitmap.width
    var top = homeBitmapTop
    val content = hourHeaderLeft + hourHeaderBitmap.width
    val canvas = Canvas(bmp)

    canvas.drawBitmap(homeBitmap, homeBitmapLeft, homeBitmapTop, null)
    homeBitmapTop += homeBitmap.height.toFloat()
    top += homeBitmap.height.toFloat()

    tabHeaderBitmap?.let {
      canvas.drawBitmap(it, homeBitmapLeft, homeBitmapTop, null)
      top += it.height.toFloat()
    }

    canvas.drawBitmap(hourHeaderBitmap, hourHeaderLeft, top, null)
    canvas.drawBitmap(contentBitmap, content, top, null)
    // The columns sit at x = 0, at the hour header width, and at the hour header plus content
    // width; with 100, 900 and 100 px the right header starts at 1000.
    canvas.drawBitmap(rightHourHeaderBitmap, rightHourHeaderLeft + contentBitmap.width, top, null)

    val out = FileOutputStream(file.absolutePath)
    bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
    out.close()
    emitter.onComplete()
  }
}
