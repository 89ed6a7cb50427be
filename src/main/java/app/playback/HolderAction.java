/*
 * Stores a SizeInfo and, when invoked on a MediaSession, reports a size change followed by a size
 * update.
 */
package app.playback;

import media.SizeInfo;
import util.ActionHelper;

public final class HolderAction implements ActionHelper.ActionCallback {

  public final SizeInfo holder;

  public HolderAction(MediaSession.Callback callback, SizeInfo holder) {
    this.holder = holder;
  }

  @Override
  public void invoke(Object listener) {

    MediaSession self = (MediaSession) listener;

    SizeInfo holder = this.holder;
    // The change notification carries the holder and must come before the argument-free update
    // call.
    self.onSizeChanged(holder);
    int size = holder.size;
    self.onSizeUpdated();
  }
}
