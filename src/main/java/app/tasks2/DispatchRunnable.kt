/*
 * Runs one action on target picked by kind: kind 1 calls d0.f1_2.b and then always throws
 * NullPointerException, kind 2 passes target to a static b, and kind 3 records the preview
 * display's id on a QR scanner fragment.
 */
package app.tasks2

import app.pelvitec.PelviTecFragment
import com.solbevia.fespli.qr_scanner.QRScannerFragment

/**
 * kind picks the action; any kind other than 1, 2 or 3 treats target as a PelviTecFragment.
 */
class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                d0.f1_2.b(target)
                throw NullPointerException()
            }
            2 -> {
                val runnable = target as androidx.work.impl.background.systemalarm.c_2
                androidx.work.impl.background.systemalarm.c_2.b(runnable)
            }
            3 -> {
                val fragment = target as QRScannerFragment
                fragment.displayId = fragment.previewView.display.displayId;
            }
            else -> {
                val fragment = target as PelviTecFragment
                fragment.rebuildAdapter()
            }
        }
    }
}
