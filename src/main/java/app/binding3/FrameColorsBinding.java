/*
 * Abstract binding that keeps one FrameLayout container and declares setColors and setStrings for
 * subclasses, without holding a Colors or strings field itself.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FrameColorsBinding extends r4.i_2 {

  public final FrameLayout container;

  public FrameColorsBinding(View _root, FrameLayout container
  ) {
    super(_root, 2, null);
    this.container = container;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
