/*
 * Abstract binding base for a layout with one TextView, two Material buttons and a LinearLayout
 * container, plus Colors and LocalizableStrings variables that subclasses apply through setColors
 * and setStrings. The superclass receives the root, the count 2 and null.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class CartAccountActionBinding extends r4.i_2 {
  public final TextView textView;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final LinearLayout container;

  public Colors mColors;

  public LocalizableStrings mStrings;

  public CartAccountActionBinding(View _root,
      TextView textView, MaterialButton firstButton, MaterialButton secondButton,
      LinearLayout container) {
    super(_root, 2, null);
    this.textView = textView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.container = container;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
