/*
 * Abstract binding base that passes the root, field count and component through unchanged. It
 * holds a Colors variable and leaves setColors and setStrings to subclasses, with no strings field
 * declared here.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class PaymentQuantityBinding extends r4.i_2 {
  public Colors mColors;

  public PaymentQuantityBinding(View _root, int _localFieldCount, Object _bindingComponent) {
    super(_root, _localFieldCount, _bindingComponent);
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
