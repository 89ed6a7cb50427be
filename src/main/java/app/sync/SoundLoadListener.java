/*
 * SoundPool load-complete callback that logs the sample id and status at debug level through
 * Timber and takes no other action.
 */
package app.sync;

import android.media.SoundPool;
import timber.log.Timber;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        Timber.d("Succeeded in loading sound sampleId=" + sampleId + " status=" + status);
    }
}
