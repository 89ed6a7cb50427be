/*
 * Wraps an optional LogSessionId in a SessionIdHolder. The no-argument constructor leaves the
 * holder null and is allowed only below SDK 31. From 31 onward, a session is built from a real
 * LogSessionId.
 */
package app.playback;

import android.media.metrics.LogSessionId;

import util.AppConstants;
import util.Assertions;

@Deprecated
public final class PlaybackSession {

  public static final class SessionIdHolder {

    public static final int defaultValue;
    public final LogSessionId sessionId;

    static {
      defaultValue = 0;
      LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public SessionIdHolder(LogSessionId sessionId) {
      this.sessionId = sessionId;
    }
  }

  public final SessionIdHolder holder;

  static {

    // Below SDK 31, the static block creates an instance through the no-argument path.
    if (AppConstants.SDK_INT < 31) {
      new PlaybackSession();
    } else {
      int defaultValue = PlaybackSession.SessionIdHolder.defaultValue;
    }
  }

  /**
   * The holder is assigned null first, and then the state check requires SDK below 31.
   */
  public PlaybackSession() {
    this((SessionIdHolder) null);
    Assertions.checkState(AppConstants.SDK_INT < 31);
  }

  public PlaybackSession(LogSessionId id) {
    this(new SessionIdHolder(id));
  }

  public PlaybackSession(SessionIdHolder holder) {
    this.holder = holder;
  }
}
