package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;

/**
 * Label plus editable input, themed by Colors; the 1 passed below counts only that model value.
 */
public abstract class TextFieldBinding extends r4.i_2 {
  public final TextView labelView;

  public final TextInputEditText inputView;

  public Colors mColors;

  public TextFieldBinding(View _root,
      TextView labelView, TextInputEditText inputView) {
    super(_root, 1, null);
    this.labelView = labelView;
    this.inputView = inputView;
  }

  public abstract void setColors(Colors colors);
}
