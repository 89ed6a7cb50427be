/*
 * Abstract binding base holding one TextView and a Colors variable. Subclasses supply setColors,
 * and the superclass receives the count 1 and null.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class ImageInstructionBinding extends r4.i_2 {
  public final TextView textView;

  public Colors mColors;

  public ImageInstructionBinding(View _root,
      TextView textView) {
    super(_root, 1, null);
    this.textView = textView;
  }

  public abstract void setColors(Colors colors);
}
