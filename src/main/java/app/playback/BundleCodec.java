/*
 * Bundles a media-session callback with several unrelated static helpers. fromBundle rebuilds
 * output settings from a Bundle and fills in defaults for absent keys. invoke forwards a flag
 * change to a MediaSession.
 */
package app.playback;

import android.os.Bundle;

import app.sync.EmptyAction;

import model.TypedEntry;

import util.ActionHelper;

import core.Player;

import dialog.ModalDialog;

import settings.OutputSettings;

import ui.Action;

import java.util.HashMap;

public final class BundleCodec implements
    ActionHelper.ActionCallback,
    Player.Listener,
    Action {

  public BundleCodec(MediaSession.Callback callback, boolean flag) {}

  public BundleCodec() {}

  @Override
  public Player fromBundle(Bundle bundle) {
    // Absent keys fall back to 0 for width, surface width and max input size, and to 1 for pixel
    // ratio and input size. For example, a bundle holding only width 1920 yields settings (1920,
    // 0, 1, 1, 0).
    int width =
        bundle.containsKey(OutputSettings.KEY_WIDTH) ? bundle.getInt(OutputSettings.KEY_WIDTH) : 0;
    int surfaceWidth =
        bundle.containsKey(OutputSettings.KEY_SURFACE_WIDTH) ? bundle.getInt(OutputSettings.KEY_SURFACE_WIDTH) : 0;
    int pixelWidthHeightRatio =
        bundle.containsKey(OutputSettings.KEY_PIXEL_RATIO)
            ? bundle.getInt(OutputSettings.KEY_PIXEL_RATIO)
            : 1;
    int inputSize =
        bundle.containsKey(OutputSettings.KEY_INPUT_SIZE)
            ? bundle.getInt(OutputSettings.KEY_INPUT_SIZE)
            : 1;
    int maxInputSize =
        bundle.containsKey(OutputSettings.KEY_MAX_INPUT_SIZE)
            ? bundle.getInt(OutputSettings.KEY_MAX_INPUT_SIZE)
            : 0;

    return new OutputSettings(width, surfaceWidth, pixelWidthHeightRatio, inputSize, maxInputSize);
  }
  /**
   * Scales, then offsets, then multiplies. For example, value 2, scale 3, offset 1 and factor 0.5
   * give (6 + 1) * 0.5 = 3.5.
   */
  public static float scaleAndOffset(float value, float scale, float offset, float factor) {
    return (value * scale + offset) * factor;
  }
  @Override
  public void onConfigure(ModalDialog.Config e) {
    EmptyAction unit = EmptyAction.INSTANCE;
  }
  /**
   * Each call builds a new raw map holding exactly this one key and value.
   */
  public static HashMap singletonMap(Class key, TypedEntry value) {
    HashMap map = new HashMap();
    map.put(key, value);
    return map;
  }

  /**
   * The target must be a MediaSession, or the cast throws ClassCastException.
   */
  @Override
  public void invoke(Object self) {
    ((MediaSession) self).onFlagChanged();
  }
}
