/*
 * Abstract binding for one TextView that takes Colors and LocalizableStrings through abstract
 * setters; it keeps a field for colors only, so subclasses choose where strings are held.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import databinding.ViewDataBinding;

public abstract class AbstractColorsStringsTextBinding extends ViewDataBinding {

  public final TextView textView;
  public AbstractColorsStringsTextBinding(View root, TextView textView) {
    super(root, 2, null);

    this.textView = textView;
  }

  public com.solbevia.fespli.model.Colors colors;

  public abstract void setColors(com.solbevia.fespli.model.Colors Colors);

  public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings);
}
