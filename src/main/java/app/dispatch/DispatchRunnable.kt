/*
 * Runs one deferred job chosen by kind and casts target to the type that branch needs, so a
 * mismatched target throws ClassCastException. Kind 0 loads font metadata and reports success or
 * failure. Kind 1 queues a CacheWarmTask on the host's executor. Kind 2 applies a MapFragment's
 * pending state. Any other value calls z4 on a MyPageFragment.
 */
package app.dispatch

import app.map.MapFragment
import app.mypage.MyPageFragment
import app.ui.tasks.CacheWarmTask
import app.ui.tasks.WarmTaskHost
import c4.s_2
import com.google.android.gms.internal.measurement.m4_2

class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Loads the emoji font metadata and hands it to the registered callback.
                val loader = target as androidx.emoji2.text.g_2.b_2
                synchronized(loader.d) {
                    // When h is null under the lock on d, nothing is loaded and b is never
                    // reached.
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.d()
                    val resultCode = fontInfo.e
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Any nonzero result code becomes a RuntimeException, which the catch below
                    // passes to h.a like every other failure.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each s_2.a_2.a call is paired with s_2.a_2.b in a finally, so both nested
                    // sections are closed even when opening the file or building the repo throws.
                    val metadataRepo = try {
                        s_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = x3.e_2.a.b(loader.a, arrayOf(fontInfo), 0)
                        val buffer = x3.m_2.e(loader.a, fontInfo.a)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            s_2.a_2.a("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.h_2(typeface, m4_2.d(buffer))
                        } finally {
                            s_2.a_2.b()
                        }
                    } finally {
                        s_2.a_2.b()
                    }
                    synchronized(loader.d) {
                        loader.h?.b(metadataRepo)
                    }
                    // b runs on the success path and again in the catch, so every attempt that got
                    // past the null check ends with it.
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(e)
                    }
                    loader.b()
                }
            }
            1 -> {
                val host = target as WarmTaskHost
                // Only submits the task, so run returns without waiting for it.
                host.executor.execute(CacheWarmTask(host))
            }
            2 -> {
                val fragment = target as MapFragment
                val pending = fragment.pendingState
                // Clearing after applying means the state is applied at most once, and a later run
                // finds null and does nothing.
                if (pending != null) {
                    fragment.applyState(pending)
                    fragment.pendingState = null
                }
            }
            else -> (target as MyPageFragment).z4()
        }
    }
}
