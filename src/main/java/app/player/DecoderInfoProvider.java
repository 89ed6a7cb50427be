/*
 * Passes decoder lookups to MediaCodecUtil.getDecoderInfos. As an action callback, it calls
 * onTimedEvent on a MediaSession. The two-argument constructor ignores both of its arguments.
 */
package app.player;

import app.playback.MediaSession;
import app.util.ActionHelper;

import java.util.List;

public final class DecoderInfoProvider implements DecoderInfoSource, ActionHelper.ActionCallback {
  public DecoderInfoProvider(MediaSession.EventTime eventTime, long value) {}

  public static int computeSize(int value, int size1, int size2, int size3) {
    // Adds the g0 result for value to three sizes supplied by the caller.
    return androidx.datastore.preferences.protobuf.j_2.g0(value) + size1 + size2 + size3;
  }

  @Override
  public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) {
    return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
  }

  @Override
  public void invoke(Object mediaSession) {
    ((MediaSession) mediaSession).onTimedEvent();
  }

  public DecoderInfoProvider() {}
}
