/*
 * Abstract binding for a layout with one AppCompatButton that keeps the last Colors and
 * LocalizableStrings title; subclasses implement the setters for colors, title and Drawables,
 * though Drawables has no field here.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonStringsBinding2 extends r4.i_2 {

  public final AppCompatButton button;

  public Colors colors;

  public LocalizableStrings title;

  public ButtonStringsBinding2(View _root, AppCompatButton button
  ) {
    super(_root, 3, null);
    this.button = button;
  }

  public abstract void setDrawables(Drawables drawables);

  public abstract void setColors(Colors colors);

  public abstract void setTitle(LocalizableStrings title);
}
