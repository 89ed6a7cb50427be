/*
 * Abstract holder for a MaterialButton and three TextViews, with public colors and strings
 * references that start null; subclasses supply setStrings and setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonLabelsBinding extends androidx.databinding.ViewDataBinding {
  public abstract void setStrings(LocalizableStrings strings);
  public abstract void setColors(Colors colors);


  public Colors colors;
  public LocalizableStrings strings;
  public final MaterialButton actionButton;
  public final TextView labelOne;
  public final TextView labelTwo;
  public final TextView labelThree;

  public ButtonLabelsBinding(View root_,
                             MaterialButton actionButton,
                             TextView labelOne,
                             TextView labelTwo,
                             TextView labelThree) {
    // Passes no binding component and a local field count of 2 to ViewDataBinding; the four views
    // are stored exactly as given.
    super(null, root_, 2);
    this.actionButton = actionButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }
}
