/*
 * Abstract binding for a layout holding one MaterialButton; it keeps the button and the last
 * Colors given, and leaves setColors to a concrete subclass.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ButtonColorsBinding extends androidx.databinding.ViewDataBinding {

  public final MaterialButton button;

  public Colors colors;

  public ButtonColorsBinding(View _root, MaterialButton button
  ) {
    super(null, _root, 1);
    this.button = button;
  }

  public abstract void setColors(Colors colors);
}
