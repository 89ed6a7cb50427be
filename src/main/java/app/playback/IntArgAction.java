/*
 * Keeps one int and, when invoked, tells a MediaSession about a discontinuity and then its reason.
 */
package app.playback;

import core.PlayerState;
import util.ActionHelper;

public final class IntArgAction implements ActionHelper.ActionCallback {

  @Override
  public void invoke(Object listener) {
    MediaSession self = (MediaSession) listener;
    self.onDiscontinuity();
    self.onDiscontinuityReason(value);
  }

  public final int value;

  /**
   * Only trackIndex is stored, as value. The position and callback arguments are discarded.
   */
  public IntArgAction(
      int trackIndex,
      PlayerState.Position trackTypes,
      PlayerState.Position trackSelectionParameters,
      MediaSession.Callback callback) {
    this.value = trackIndex;
  }

}
