/*
 * Abstract binding for two TextViews whose subclasses receive Colors and LocalizableStrings
 * through abstract setters and may keep them in the public colors and strings fields declared
 * here.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import databinding.ViewDataBinding;

public abstract class AbstractColorsStringsTwoTextBinding extends ViewDataBinding {

  public final TextView textView;
  public final TextView textView2;
  public AbstractColorsStringsTwoTextBinding(View root, TextView textView, TextView textView2) {
    super(root, 2, null);

    this.textView = textView;
    this.textView2 = textView2;
  }

  public com.solbevia.fespli.model.Colors colors;

  public abstract void setColors(com.solbevia.fespli.model.Colors Colors);
  public com.solbevia.fespli.model.LocalizableStrings strings;

  public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings);
}
