/*
 * Abstract binding base holding two TextViews, a floating action button and Colors, Drawables and
 * LocalizableStrings variables, with matching abstract setters for subclasses. The constructor
 * stores the views and passes the root, the count 3 and null to the superclass.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class PurchasedPhotosBindingBase extends r4.i_2 {
  public final TextView firstTextView;

  public final TextView secondTextView;

  public final FloatingActionButton fab;

  public Colors mColors;

  public Drawables mDrawables;

  public LocalizableStrings mStrings;

  public PurchasedPhotosBindingBase(View _root,
      TextView firstTextView, TextView secondTextView, FloatingActionButton fab) {
    super(_root, 3, null);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.fab = fab;
  }

  public abstract void setColors(Colors colors);

  public abstract void setDrawables(Drawables drawables);

  public abstract void setStrings(LocalizableStrings strings);
}
