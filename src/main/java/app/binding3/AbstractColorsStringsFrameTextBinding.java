/*
 * Abstract binding for a FrameLayout plus a TextView that carries two variables, Colors and
 * LocalizableStrings, each with a public field and an abstract setter; the base is given a count
 * of 2 alongside them.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import databinding.ViewDataBinding;

public abstract class AbstractColorsStringsFrameTextBinding extends ViewDataBinding {

  public final FrameLayout frame;
  public final TextView textView;
  public AbstractColorsStringsFrameTextBinding(View root, FrameLayout frame, TextView textView) {
    super(root, 2, null);

    this.frame = frame;
    this.textView = textView;
  }

  public com.solbevia.fespli.model.Colors colors;

  public abstract void setColors(com.solbevia.fespli.model.Colors Colors);
  public com.solbevia.fespli.model.LocalizableStrings strings;

  public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings);
}
