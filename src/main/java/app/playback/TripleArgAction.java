/*
 * Captures a callback, window index and position and forwards all three to a MediaSession on
 * invoke.
 */
package app.playback;

import util.ActionHelper;

public final class TripleArgAction implements ActionHelper.ActionCallback {

  public final MediaSession.Callback listener;
  public final int windowIndex;
  public final long positionMs;

  /**
   * elapsedMs is accepted but not stored.
   */
  public TripleArgAction(MediaSession.Callback listener, int windowIndex, long positionMs, long elapsedMs) {
    this.listener = listener;
    this.windowIndex = windowIndex;
    this.positionMs = positionMs;
  }

  @Override
  public void invoke(Object targetObj) {
    MediaSession target = (MediaSession) targetObj;
    target.onPositionReported(listener, windowIndex, positionMs);

  }
}
