/*
 * Posts each non-empty barcode list to the main thread for the analyzer; empty lists are dropped
 * without posting anything.
 */
package app.qrscan.analyzer

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

class BarcodeResultPoster(@JvmField val target: BarcodeAnalyzer) : Lambda<Unit>(1), Function1<List<ve.a_2>, Unit> {
    override fun invoke(result: List<ve.a_2>) {
        if (result.isNotEmpty()) {
            Handler(Looper.getMainLooper()).post(x.q_2(target, 2, result))
        }
    }
}
