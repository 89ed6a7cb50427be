/*
 * Abstract holder for a MaterialButton, a FrameLayout and a LinearLayout plus colors and strings
 * references; subclasses supply bindStrings and bindColors.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FooterButtonBinding extends r4.i_2 {
  public abstract void bindStrings(LocalizableStrings strings);
  public abstract void bindColors(Colors colors);


  public Colors colors;
  public LocalizableStrings strings;
  public final MaterialButton actionButton;
  public final FrameLayout frame;
  public final LinearLayout container;

  public FooterButtonBinding(View root_,
                             FrameLayout frame,
                             MaterialButton actionButton,
                             LinearLayout container) {
    // Parameters come in frame, button, container order, unlike the fields, so callers must follow
    // the parameter list; r4.i_2 receives 2 and null.
    super(root_, 2, null);
    this.actionButton = actionButton;
    this.frame = frame;
    this.container = container;
  }
}
