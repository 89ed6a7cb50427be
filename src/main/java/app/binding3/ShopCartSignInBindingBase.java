package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Text plus two buttons, themed by Colors and worded by LocalizableStrings; the 2 passed to the
 * superclass counts those two model values, not the views.
 */
public abstract class ShopCartSignInBindingBase extends r4.i_2 {
  public final TextView textView;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public Colors mColors;

  public LocalizableStrings mStrings;

  public ShopCartSignInBindingBase(View _root,
      TextView textView, MaterialButton firstButton, MaterialButton secondButton) {
    super(_root, 2, null);
    this.textView = textView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
