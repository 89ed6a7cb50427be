package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

/**
 * Base for an option row that takes only colors.
 */
public abstract class OptionBinding extends r4.i_2 {
  public abstract void bindColors(Colors colors);

  /**
   * The subclass passes its own count and component.
   */
  public OptionBinding(View root_, int localFieldCount, Object bindingComponent) {
    super(root_, localFieldCount, bindingComponent);
  }
}
