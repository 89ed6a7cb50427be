/*
 * Builds a StaticLayout by copying each field of an x2.p_2 into StaticLayout.Builder, and applies
 * newer setters only on API levels that have them. The companion chains t and n onto a yk.f_2, or
 * wraps an hl.a_2 in an hl.b_2.
 */
package app.ui3

import android.os.Build
import android.text.StaticLayout

class StaticLayoutFactory : x2.o_2 {

    override fun e(params: x2.p_2): StaticLayout {
        // obtain takes text, start, end, paint and width in that order, so a through e must keep
        // those roles.
        val staticLayout = StaticLayout.Builder.obtain(params.a, params.b, params.c, params.d, params.e)
        staticLayout.setTextDirection(params.f)
        staticLayout.setAlignment(params.g)
        staticLayout.setMaxLines(params.h)
        staticLayout.setEllipsize(params.i)
        staticLayout.setEllipsizedWidth(params.j)
        // setLineSpacing takes the added spacing first and the multiplier second, so l is passed
        // before k.
        staticLayout.setLineSpacing(params.l, params.k)
        staticLayout.setIncludePad(params.n)
        staticLayout.setBreakStrategy(params.p)
        staticLayout.setHyphenationFrequency(params.q)
        staticLayout.setIndents(params.r, params.s)
        // setJustificationMode exists from API 26 and setUseLineSpacingFromFallbacks from API 28.
        // Calling either on an older device would fail, so m and o are skipped there.
        if (Build.VERSION.SDK_INT >= 26) {
            staticLayout.setJustificationMode(params.m)
        }
        if (Build.VERSION.SDK_INT >= 28) {
            staticLayout.setUseLineSpacingFromFallbacks(params.o)
        }
        return staticLayout.build()
    }

    companion object {
        @JvmStatic
        fun <T> observeOnMainThread(single: yk.f_2<T>): jl.p_2<T> {
            return single.t(rl.a_2.c).n(zk.a_2.a())
        }

        @JvmStatic
        fun createIoToMainThreadPair(source: hl.a_2): hl.b_2 {
            return hl.b_2(source.e(rl.a_2.c), zk.a_2.a())
        }

        @JvmStatic
        fun <T> subscribeOnIoObserveOnMain(single: yk.f_2<T>): jl.p_2<T> {
            // Same chain as observeOnMainThread: t with rl.a_2.c, then n with zk.a_2.a().
            return single.t(rl.a_2.c).n(zk.a_2.a())
        }
    }
}
