/*
 * Abstract binding base that passes its root, field count and component to the superclass
 * unchanged and holds a Colors variable set through setColors.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class FragmentProductListBinding extends r4.i_2 {
  public Colors mColors;

  public FragmentProductListBinding(View _root, int _localFieldCount, Object _bindingComponent) {
    super(_root, _localFieldCount, _bindingComponent);
  }

  public abstract void setColors(Colors colors);
}
