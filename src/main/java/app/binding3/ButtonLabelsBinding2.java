/*
 * Abstract holder for a left label, an action button and a right label; the constructor passes the
 * root view to the superclass and keeps the three views as final fields.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonLabelsBinding2 extends r4.i_2 {
  public final AppCompatTextView leftLabel;

  public final MaterialButton actionButton;

  public final AppCompatTextView rightLabel;

  public ButtonLabelsBinding2(View view, AppCompatTextView leftLabel, MaterialButton actionButton,
      AppCompatTextView rightLabel) {
    super(view, 2, null);
    this.leftLabel = leftLabel;
    this.actionButton = actionButton;
    this.rightLabel = rightLabel;
  }
}
