/*
 * Abstract binding for a toolbar layout holding three material buttons, a LinearLayout container,
 * a toolbar and two text views, with public fields and abstract setters for Colors and
 * LocalizableStrings.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

  public final com.google.android.material.button.MaterialButton button;
  public final com.google.android.material.button.MaterialButton button2;
  public final com.google.android.material.button.MaterialButton button3;
  public final LinearLayout container;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final TextView textView;
  public final TextView titleView;
  /**
   * Arguments come in a mixed order (button, container, text, button2, button3, title, toolbar),
   * so callers must match this sequence rather than the field order; the base is given a count of
   * 2 for the two variables.
   */
  public AbstractToolbarBinding(View root, com.google.android.material.button.MaterialButton button, LinearLayout container, TextView textView, com.google.android.material.button.MaterialButton button2, com.google.android.material.button.MaterialButton button3, TextView titleView, androidx.appcompat.widget.Toolbar toolbar) {
    super(root, 2, null);

    this.button = button;
    this.container = container;
    this.textView = textView;
    this.button2 = button2;
    this.button3 = button3;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  public com.solbevia.fespli.model.Colors colors;

  public abstract void setColors(com.solbevia.fespli.model.Colors Colors);
  public com.solbevia.fespli.model.LocalizableStrings strings;

  public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings);
}
