package app.sync;

import android.media.SoundPool;

/**
 * Only logs the result. A non-zero status is logged the same way as success.
 */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int i, int i10) {
        nr.a_2.a(j1.q_2.b("Succeeded in loading sound sampleId=", i, " status=", i10));
    }
}
