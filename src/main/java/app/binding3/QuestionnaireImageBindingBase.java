/*
 * Abstract binding base holding three TextViews and a Colors variable. It stores the views, passes
 * the root, the count 1 and null to the superclass, and leaves setColors to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class QuestionnaireImageBindingBase extends r4.i_2 {
  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public Colors mColors;

  public QuestionnaireImageBindingBase(View _root,
      TextView firstTextView, TextView secondTextView,
      TextView thirdTextView) {
    super(_root, 1, null);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  public abstract void setColors(Colors colors);
}
