/*
 * Reads the top-left rounded corner from window insets and sets a fixed player name on a metrics
 * builder.
 */
package app.playback;

import android.media.metrics.PlaybackMetrics;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class WindowCornerHelper0 {

  /**
   * Returns null when the display has no rounded corner there.
   */
  public static RoundedCorner topLeftCorner(WindowInsets insets) {
    return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
  }


  /**
   * Returns the builder so further setters can be chained.
   */
  public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder playBuilderMetrics) {
    return playBuilderMetrics.setPlayerName("ExoPlayerLib");
  }
}
