/*
 * Abstract binding for a layout with a LinearLayout container, a Toolbar and one MaterialButton;
 * it keeps those views along with the last Colors and LocalizableStrings, and leaves both setters
 * to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ToolbarButtonBinding2 extends r4.i_2 {

  public final MaterialButton button;

  public final LinearLayout container;

  public final Toolbar toolbar;

  public Colors colors;

  public LocalizableStrings strings;

  /**
   * The arguments come in the order container, toolbar, button, which differs from the order of
   * the field declarations.
   */
  public ToolbarButtonBinding2(View _root, LinearLayout container,
      Toolbar toolbar, MaterialButton button) {
    super(_root, 2, null);
    this.button = button;
    this.container = container;
    this.toolbar = toolbar;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
