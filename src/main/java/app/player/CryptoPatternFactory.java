/*
 * Builds a MediaCodec.CryptoInfo.Pattern from the blocks-to-encrypt and blocks-to-skip counts, in
 * that argument order.
 */
package app.player;

import android.media.MediaCodec;

public final class CryptoPatternFactory {
  public static MediaCodec.CryptoInfo.Pattern createPattern(int blocksToEncrypt, int blocksToSkip) {
    return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
  }
}
