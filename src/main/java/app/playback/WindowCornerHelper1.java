package app.playback;

import android.media.metrics.PlaybackErrorEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Creates empty playback error event builders and reads the top-right rounded corner from window
 * insets.
 */
public final class WindowCornerHelper1 {

  public static PlaybackErrorEvent.Builder newErrorEventBuilder() {
    return new PlaybackErrorEvent.Builder();

  }

  /**
   * Returns null when that corner is not rounded.
   */
  public static RoundedCorner topRightCorner(WindowInsets insets) {

    return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
  }

}
