package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;

/**
 * Base for a single label styled from the bound drawables and colors.
 */
public abstract class TextDrawablesBinding extends r4.i_2 {
  public final AppCompatTextView label;

  public Drawables mDrawables;

  public Colors mColors;

  public TextDrawablesBinding(View view, AppCompatTextView label) {
    // The 2 passed up matches the two bindable inputs, drawables and colors.
    super(view, 2, null);
    this.label = label;
  }

  public abstract void bindDrawables(Drawables drawables);

  public abstract void bindColors(Colors colors);
}
