/*
 * Holds a ModelClientHost built from the given context with the host's client key, a fixed log tag
 * and the default executor selector, plus a shared last-timestamp slot.
 */
package app.vision.model;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import app.vision.client.ModelClientHost;
import app.vision.executor.ApiClient;
import app.vision.logging.LogTag;

public final class ModelClient {
  public final ModelClientHost client;
  /**
   * Starts at -1; TimestampFailureListener stores its timestamp here, and the atomic lets that
   * write come from any thread.
   */
  public final AtomicLong lastTimestamp = new AtomicLong(-1);

  public ModelClient(Context context) {
    LogTag tag = new LogTag("mlkit:vision");
    client =
        new ModelClientHost(
            context,
            ModelClientHost.CLIENT_KEY,
            tag,
            ApiClient.ExecutorSelector.DEFAULT
        );
  }
}
