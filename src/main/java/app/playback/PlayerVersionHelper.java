/*
 * Stamps a fixed player version string onto a metrics builder.
 */
package app.playback;

import android.media.metrics.PlaybackMetrics;

public final class PlayerVersionHelper {

  public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
    return builder.setPlayerVersion("2.19.1");
  }
}
