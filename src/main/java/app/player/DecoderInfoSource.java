/*
 * Looks up decoders by MIME type and by the need for secure or tunneling decoding; DEFAULT passes
 * the lookup to MediaCodecUtil.
 */
package app.player;

import java.util.List;

@Deprecated
public interface DecoderInfoSource {
    DecoderInfoProvider DEFAULT = new DecoderInfoProvider();

    List<DecoderInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder);
}
