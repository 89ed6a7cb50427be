/*
 * Invokes onInfoChanged on a MediaSession and also holds static helpers for entries, exception
 * text and view backgrounds.
 */
package app.playback;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import core.EventPayload;

import model.EntryId;
import model.TypedEntry;

import util.ActionHelper;

import java.util.Collections;
import java.util.HashMap;

public final class ViewBackgroundAdapter implements ActionHelper.ActionCallback {

  /**
   * Both arguments are ignored, so the instance holds no state.
   */
  public ViewBackgroundAdapter(MediaSession.Callback callback, EventPayload payload) {}

  // The unmodifiable copy of the map is built but not kept.
  public static TypedEntry createUnmodifiable(HashMap map, int type, EntryId id) {
    Collections.unmodifiableMap(new HashMap(map));
    // The result depends only on type and id, never on the map contents.
    return new TypedEntry(type, id);
  }
  /**
   * Appends to the caller's builder and returns everything in it, so earlier text such as "Error:
   * " stays in front.
   */
  public static String appendExceptionMessage(Exception e, StringBuilder builder) {
    builder.append(e.toString());
    return builder.toString();
  }

  @Override
  public void invoke(Object self) {
    ((MediaSession) self).onInfoChanged();
  }
  /**
   * The color is an ARGB int and replaces any existing background with a plain ColorDrawable.
   */
  public static void setBackgroundColor(int color, LinearLayout linearLayout) {
    linearLayout.setBackground(new ColorDrawable(color));
  }
}
