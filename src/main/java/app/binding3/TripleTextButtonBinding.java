/*
 * Abstract base for three text views and an action button, whose subclass must bind Colors,
 * LocalizableStrings and Drawables through the three abstract setters. The view fields are set
 * once in the constructor, which passes a fixed 3 and null to r4.i_2.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TripleTextButtonBinding extends r4.i_2 {

    public LocalizableStrings strings;
 public final TextView firstText;
 public final TextView secondText;
 public final TextView thirdText;
 public final AppCompatButton actionButton;

   public TripleTextButtonBinding(View view,
       TextView firstText,
       TextView secondText,
       TextView thirdText,
       AppCompatButton actionButton) {
     super(view, 3, null);
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.actionButton = actionButton;
    }

  public Colors colors;
  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);

  public abstract void setDrawables(Drawables drawables);

 }
