/*
 * Abstract binding for a layout with one FrameLayout container; it keeps the last Colors and
 * leaves setColors to a concrete subclass.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;

public abstract class FrameButtonBinding extends androidx.databinding.ViewDataBinding {

  public final FrameLayout container;

  public Colors colors;

  public FrameButtonBinding(View _root, FrameLayout container
  ) {
    super(null, _root, 1);
    this.container = container;
  }

  public abstract void setColors(Colors colors);
}
