/*
 * Holds an arbitrary object, and on invoke signals onValueEvent to a MediaSession without passing
 * that object along.
 */
package app.playback;

import tasks.TaskRegistry;
import util.ActionHelper;

public final class ObjectAction implements ActionHelper.ActionCallback, TaskRegistry.Entry {

  public final Object objectVal;

  public ObjectAction(Object objectVal) {
    this.objectVal = objectVal;
  }

  @Override
  public void invoke(Object self) {
    ((MediaSession) self).onValueEvent();
  }
}
