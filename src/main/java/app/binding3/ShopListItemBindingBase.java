package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class ShopListItemBindingBase extends r4.i_2 {
  public final TextView firstTextView;

  public final TextView secondTextView;

  public Colors mColors;

  public ShopListItemBindingBase(View _root,
      TextView firstTextView, TextView secondTextView) {
    // The 1 counts the Colors model value only; the two text views do not add to it.
    super(_root, 1, null);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  public abstract void setColors(Colors colors);
}
