/*
 * Abstract binding holding an image view, a title view and an AppCompatTextView, with abstract
 * setters for Colors and LocalizableStrings; only the colors value has a field here.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import databinding.ViewDataBinding;

public abstract class AbstractColorsStringsImageTextBinding extends ViewDataBinding {

  public final AppCompatTextView textView;
  public final ImageView imageView;
  public final TextView titleView;
  /**
   * Arguments arrive as image, title, then text, so callers must pass views in that order rather
   * than in field declaration order.
   */
  public AbstractColorsStringsImageTextBinding(View root, ImageView imageView, TextView titleView, AppCompatTextView textView) {
    super(root, 2, null);

    this.textView = textView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public com.solbevia.fespli.model.Colors colors;

  public abstract void setColors(com.solbevia.fespli.model.Colors Colors);

  public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings);
}
