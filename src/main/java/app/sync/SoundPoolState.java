/*
 * Static mutable SoundPool fields shared process-wide; delayMillis starts at 1000.
 */
package app.sync;

import android.media.SoundPool;

public final class SoundPoolState {
    public static long delayMillis = 1000L;
    public static Integer soundId;
    public static SoundPool soundPool;
    public static Integer savedVolume;
}
