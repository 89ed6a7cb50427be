/*
 * Static wrappers: an empty prepare method and a setter for a RenderNode's Y translation.
 */
package app.player;

import android.graphics.RenderNode;

public final class RenderNodeTranslationHelper {
  public static void prepare() {}

  public static void setTranslationY(RenderNode renderNode, float value) {
    renderNode.setTranslationY(value);
  }
}
