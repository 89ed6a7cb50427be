/*
 * Abstract ViewDataBinding base with a title TextView, registration and sign-in Material buttons,
 * and Colors and LocalizableStrings variables. The constructor passes a null component, the root
 * and a local field count of 2 to the superclass, then stores the three views.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ShopCartAccountActionBindingBase extends androidx.databinding.ViewDataBinding {
  public final TextView titleView;

  public final MaterialButton registrationButton;

  public final MaterialButton signInButton;

  public Colors mColors;

  public LocalizableStrings mStrings;

  public ShopCartAccountActionBindingBase(View _root,
      TextView titleView, MaterialButton registrationButton, MaterialButton signInButton) {
    super(null, _root, 2);
    this.titleView = titleView;
    this.registrationButton = registrationButton;
    this.signInButton = signInButton;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
