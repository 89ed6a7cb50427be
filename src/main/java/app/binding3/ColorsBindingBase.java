/*
 * An abstract base over r4.i_2 that holds a Colors field and requires every subclass to accept a
 * Colors and a LocalizableStrings value.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsBindingBase extends r4.i_2 {
  public Colors colors;

  public abstract void setStrings(LocalizableStrings strings);

  public ColorsBindingBase(View root, int localFieldCount, Object object) {
    super(root, localFieldCount, object);
  }

  public abstract void setColors(Colors colors);
}
