/*
 * Abstract base for a toolbar binding. It holds the toolbar, its title text and back button, plus
 * Colors, Drawables and LocalizableStrings model fields. The constructor only stores the three
 * views, and the three setters are left to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ToolbarBinding4 extends r4.i_2 {
  public final ImageButton backButton;

  public final TextView titleView;

  public final Toolbar toolbar;

  /**
   * Null until a value is stored; the same holds for the two model fields below.
   */
  public Colors mColors;

  public Drawables mDrawables;

  public LocalizableStrings mStrings;

  public ToolbarBinding4(View root, Toolbar toolbar, TextView titleView, ImageButton backButton) {
    super(root, 3, null);
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.backButton = backButton;
  }

  public abstract void setColors(Colors colors);

  public abstract void setDrawables(Drawables drawables);

  public abstract void setStrings(LocalizableStrings strings);
}
