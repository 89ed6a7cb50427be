/*
 * On a failure, overwrites the owning ModelClient's lastTimestamp with the timestamp captured at
 * construction; the exception itself is not used.
 */
package app.vision.model;

import tasks.FailureListener;

public final class TimestampFailureListener
implements FailureListener {
  public final long timestamp;
  public final ModelClient owner;

  public TimestampFailureListener(ModelClient future, long timestamp) {
    this.owner = future;
    this.timestamp = timestamp;
  }

  @Override public final void onFailure(Exception e) {
    owner.lastTimestamp.set(this.timestamp);
  }
}
