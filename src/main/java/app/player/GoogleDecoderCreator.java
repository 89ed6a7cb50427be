/*
 * Implements four callbacks, none of which share state. It rebuilds a MediaEntry.Subtitle from a
 * Bundle and calls onIndexedEvent on a MediaSession. It hands JSON reading to JsonUtils.parse and
 * scores decoders by name. The two-argument constructor ignores its arguments.
 */
package app.player;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import app.json.JsonUtils;
import app.media.MediaEntry;
import app.media.Player;
import app.playback.MediaSession;
import app.util.ActionHelper;

import java.io.IOException;

public final class GoogleDecoderCreator implements MediaCodecUtil.ScoreProvider, Player.Listener, JsonUtils.JsonReaderHolder, ActionHelper.ActionCallback {
    public GoogleDecoderCreator(final MediaSession.EventTime eventTime, final int value) {}

    @Override
    public final Player fromBundle(final Bundle bundle) {
        final Uri uri = (Uri)bundle.getParcelable(MediaEntry.Subtitle.KEY_URI);
        // The URI is required: a missing one fails here with NullPointerException. The string
        // fields may stay null, and both flag fields default to 0.
        uri.getClass();
        final String mimeType = bundle.getString(MediaEntry.Subtitle.KEY_MIME_TYPE);
        final String language = bundle.getString(MediaEntry.Subtitle.KEY_LANGUAGE);
        final int selectionFlags = bundle.getInt(MediaEntry.Subtitle.KEY_SELECTION_FLAGS, 0);
        final int roleFlags = bundle.getInt(MediaEntry.Subtitle.KEY_ROLE_FLAGS, 0);
        final String label = bundle.getString(MediaEntry.Subtitle.KEY_LABEL);
        final String id = bundle.getString(MediaEntry.Subtitle.KEY_ID);
        final MediaEntry.Subtitle.Builder builder = new MediaEntry.Subtitle.Builder();
        builder.uri = uri;
        builder.mimeType = mimeType;
        builder.language = language;
        builder.selectionFlags = selectionFlags;
        builder.roleFlags = roleFlags;
        builder.label = label;
        builder.id = id;
        return new MediaEntry.Subtitle(builder);
    }

    @Override
    public final void invoke(final Object o) {
        ((MediaSession)o).onIndexedEvent();
    }

    @Override
    public final Object readFromJson(final JsonReader jsonReader) throws IOException {
        return JsonUtils.parse(jsonReader);
    }

    @Override
    public final int getScore(final Object o) {
        // Only names starting "OMX.google" score 1; unlike ConfigCodec, "c2.android" names score 0
        // here.
        return ((DecoderInfo)o).name.startsWith("OMX.google") ? 1 : 0;
    }

    public GoogleDecoderCreator() {}
}
