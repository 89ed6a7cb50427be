/*
 * Static wrapper that sets a RenderNode's alpha to the value given.
 */
package app.player;

import android.graphics.RenderNode;

public final class RenderNodeAlphaHelper {
  public static void setAlpha(RenderNode renderNode, float value) {
    renderNode.setAlpha(value);
  }
}
