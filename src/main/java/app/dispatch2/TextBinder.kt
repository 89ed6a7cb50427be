/*
 * Helpers for TextView visibility and autosize, plus branch-free integer comparisons used to map
 * 6-bit values to base64url bytes. getAutoSizeConfig reads the autosize type, max size and step
 * and then switches autosizing off. applyAutoSizeConfig accepts a Triple of the same shape and
 * passes its three numbers to j_2.c with pixel units.
 */
package app.dispatch2

import android.os.Build.VERSION.SDK_INT
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.ui3.makeGone
import app.ui3.makeVisible
import m4.j_2

object TextBinder {
    fun setTextOrHide(view: TextView, s: String?) {
        // Text is assigned in both branches, so a hidden view also drops its old text.
        if (s == null || s.isEmpty()) {
            view.text = s
            view.makeGone()
        } else {
            view.text = s
            view.makeVisible()
        }
    }

    fun getAutoSizeConfig(view: AppCompatTextView): Triple<Int, Int, Int> {
        val type = j_2.a(view)
        val maxSize = if (SDK_INT >= 27) j_2.e_2.a(view) else view.autoSizeMaxTextSize
        // The step is clamped to at least 1, so a zero or negative granularity becomes 1.
        val stepSize = maxOf(1, if (SDK_INT >= 27) j_2.e_2.c(view) else view.autoSizeStepGranularity)

        if (SDK_INT >= 27){
            j_2.e_2.h(view,TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        } else {
            view.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        }

        return Triple(type, maxSize, stepSize)
    }

    fun applyAutoSizeConfig(view: AppCompatTextView, tt: Triple<*, *, *>) {
        j_2.c(view, (tt.first as Number).toInt(), (tt.second as Number).toInt(), (tt.third as Number).toInt(), TypedValue.COMPLEX_UNIT_PX)
    }

    // 1 when this > n, else 0
    infix fun Int.isGreater(n:Int) = n isLess this

    // 1 when this == n, else 0
    infix fun Int.isEqual(n:Int): Int{
        var flag =  this.xor(n)
        // On Int a shift of 63 is masked to 31, so only the sign bit survives, and both flag.inv()
        // and flag - 1 are negative only when flag is 0; for example, 5 xor 5 = 0 gives -1 and -1,
        // so the result is 1.
        return flag.inv().and(flag - 1).ushr(63)
    }

    // 1 when this < n, else 0
    infix fun Int.isLess(n:Int): Int{
        var flag = this.toLong() - n
        // Widening to Long keeps the subtraction from overflowing, so the sign bit is exact; for
        // example, 3 - 5 = -2 has its sign set, giving 1.
        return ( flag ushr(63)).toInt()
    }

    // x when this is 1, y when this is 0
    fun Int.selectInt(x:Int,y:Int) = (this - 1).and(y.xor(x)).xor(x)

    // Maps a 6-bit value to its base64url character without branching.
    fun combineBits(value: Int): Byte{
        val b1 = value isLess 26
        val b2 = (value isGreater 25) and (value isLess 52)
        val b3 = (value isGreater 51) and (value isLess 62)
        val b4 = value isEqual 62
        val b5 = value isEqual 63
        // Each flag is 1 for exactly one range and the others select 0, so the OR keeps one value;
        // for example, 30 sets only b2 and yields 30 + 71 = 101.
        val letters = b1.selectInt(value + 65, 0) or b2.selectInt(value + 71, 0)
        // For 52 to 61, value - 4 gives 48 to 57, while 62 and 63 select 45 and 95.
        return (b3.selectInt(value - 4, 0) or letters or b4.selectInt(45, 0) or b5.selectInt(95, 0)).toByte()
    }
}
