/*
 * Abstract ViewDataBinding base holding a title and a subtitle TextView and a Colors variable. It
 * passes a null component, the root and a local field count of 1 to the superclass.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class ShopListItemBindingBase extends androidx.databinding.ViewDataBinding {
  public final TextView titleView;

  public final TextView subtitleView;

  public Colors mColors;

  public ShopListItemBindingBase(View _root,
      TextView titleView, TextView subtitleView) {
    super(null, _root, 1);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setColors(Colors colors);
}
