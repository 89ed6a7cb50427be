package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;

import r4.i_2;

/**
 * Wraps one LinearLayout and passes 1 to super for the single Colors observable.
 */
public abstract class ContainerBinding extends i_2 {
  public final LinearLayout container;

  public ContainerBinding(View _root, LinearLayout container) {
    super(_root, 1, null);
    this.container = container;
  }

  public abstract void setColors(Colors colors);
}
