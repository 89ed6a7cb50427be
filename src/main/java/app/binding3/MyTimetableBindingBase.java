/*
 * Abstract binding base holding two floating action buttons and Drawables and LocalizableStrings
 * variables. It passes the root, the count 3 and null to its superclass and leaves setColors,
 * setDrawables and setStrings to subclasses. It declares no Colors field of its own.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class MyTimetableBindingBase extends r4.i_2 {
  public final FloatingActionButton firstFab;

  public final FloatingActionButton secondFab;

  public Drawables mDrawables;

  public LocalizableStrings mStrings;

  public MyTimetableBindingBase(View _root,
      FloatingActionButton firstFab, FloatingActionButton secondFab) {
    super(_root, 3, null);
    this.firstFab = firstFab;
    this.secondFab = secondFab;
  }

  public abstract void setColors(Colors colors);

  public abstract void setDrawables(Drawables drawables);

  public abstract void setStrings(LocalizableStrings strings);
}
