/*
 * Abstract base that extends androidx ViewDataBinding directly. It holds tertiary and secondary
 * TextViews and a Colors field, and the superclass gets a null component, the root and a local
 * field count of 1.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class QuestionnaireAnswersSectionBindingBase extends androidx.databinding.ViewDataBinding {
  public final TextView tertiaryText;

  public final TextView secondaryText;

  public Colors colors;

  public QuestionnaireAnswersSectionBindingBase(View _root,
      TextView tertiaryText, TextView secondaryText) {
    super(null, _root, 1);
    this.tertiaryText = tertiaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setColors(Colors colors);
}
