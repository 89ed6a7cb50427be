/*
 * Stateless adapter for two callback interfaces, plus two static helpers. apply rejects every
 * capture result, and invoke calls B and then Y on the listener it receives.
 */
package app.api

import android.hardware.camera2.TotalCaptureResult

class CaptureResultHelper : g9.s_2.a_2<TotalCaptureResult, Boolean>, s.a_2<j7.b_2> {
    /**
     * Both arguments are dropped, so instances from either constructor behave alike.
     */
    constructor(callback: j7.b_2.a_2, index: Int)

    constructor()

    // Never accepts a capture result.
    override fun apply(input: TotalCaptureResult): Boolean {
        return false
    }

    override fun invoke(listener: j7.b_2) {
        listener.B()
        listener.Y()
    }

    companion object {
        @JvmStatic
        fun sumAndCombine(first: Int, second: Int, third: Int, fourth: Int): Int {
            // The Int addition of the first three arguments wraps on overflow.
            return yo.o_2.l(first + second + third, fourth)
        }

        @JvmStatic
        fun registerSerializer(
            type: Class<*>,
            module: `in`.c_2,
            builder: `in`.b_2,
            key: kotlin.jvm.internal.d_2,
            resultType: Class<*>
        ): kotlin.jvm.internal.d_2 {
            builder.b(key, a1.h_2.o(module, kotlin.jvm.internal.c0_2.c(type)))
            return kotlin.jvm.internal.c0_2.a(resultType)
        }
    }
}
