/*
 * Abstract ViewDataBinding base pairing a label TextView with a TextInputEditText and holding a
 * Colors field. The superclass receives a null component, the root and a local field count of 1.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;

public abstract class TextFieldBinding extends androidx.databinding.ViewDataBinding {
  public final TextView labelText;

  public final TextInputEditText inputEditText;

  public Colors colors;

  public TextFieldBinding(View _root,
      TextView labelText, TextInputEditText inputEditText) {
    super(null, _root, 1);
    this.labelText = labelText;
    this.inputEditText = inputEditText;
  }

  public abstract void setColors(Colors colors);
}
