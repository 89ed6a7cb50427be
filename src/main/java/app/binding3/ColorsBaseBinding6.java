/*
 * Abstract base that holds a Colors value, passes its constructor arguments to its superclass and
 * leaves setColors to subclasses.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBaseBinding6 extends r4.i_2 {

  public Colors colors;

  public ColorsBaseBinding6(View _root, int _localFieldCount, Object _bindingComponent
  ) {
    super(_root, _localFieldCount, _bindingComponent);
  }

  public abstract void setColors(Colors colors);
}
