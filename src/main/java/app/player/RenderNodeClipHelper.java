/*
 * Static wrapper that passes a clip-to-bounds flag to a RenderNode.
 */
package app.player;

import android.graphics.RenderNode;

public final class RenderNodeClipHelper {
  public static void setClipToBounds(RenderNode renderNode, boolean value) {
    renderNode.setClipToBounds(value);
  }
}
