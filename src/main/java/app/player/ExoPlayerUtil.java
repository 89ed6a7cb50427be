/*
 * Holds one static prepare method, which does nothing.
 */
package app.player;

public final class ExoPlayerUtil {
  public static void prepare() {}
}
