/*
 * Abstract holder for the views of an order-detail layout: text views, a plain EditText, two
 * TextInputEditText fields and four Material buttons, all handed in by a subclass. The constructor
 * only stores each view in a final field; it holds no data model and binds nothing. Callers reach
 * the views through the public fields.
 */
package app.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class OrderDetailBinding extends r4.i_2 {
  public final TextView captionView;

  public final TextView detailView;

  public final TextView hintView;

  public final EditText inputField;

  public final TextView labelView;

  public final TextInputEditText nameInput;

  public final TextInputEditText noteInput;

  public final MaterialButton actionButton;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final TextView subtitleView;

  public final MaterialButton tertiaryButton;

  public final TextView summaryView;

  public final TextView titleView;

  public final TextView valueView;

  /**
   * The parameters come in a different order from the field declarations. A subclass must pass the
   * views in this signature's order: caption, action button, primary button, detail, secondary
   * button, input, hint, name, note, label, subtitle, summary, title, value, tertiary button.
   */
  public OrderDetailBinding(View root, TextView captionView, MaterialButton actionButton,
      MaterialButton primaryButton, TextView detailView, MaterialButton secondaryButton,
      EditText inputField, TextView hintView, TextInputEditText nameInput,
      TextInputEditText noteInput, TextView labelView, TextView subtitleView,
      TextView summaryView, TextView titleView, TextView valueView,
      MaterialButton tertiaryButton) {
    // The root, the count 2 and null go to the superclass unchanged; every view is assigned only
    // after that call returns.
    super(root, 2, null);
    this.captionView = captionView;
    this.actionButton = actionButton;
    this.primaryButton = primaryButton;
    this.detailView = detailView;
    this.secondaryButton = secondaryButton;
    this.inputField = inputField;
    this.hintView = hintView;
    this.nameInput = nameInput;
    this.noteInput = noteInput;
    this.labelView = labelView;
    this.subtitleView = subtitleView;
    this.summaryView = summaryView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.tertiaryButton = tertiaryButton;
  }
}
