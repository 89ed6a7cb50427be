package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

import androidx.databinding.ViewDataBinding;

/**
 * Pairs an icon with a text view; super gets 1 for the one observable, mColors.
 */
public abstract class ReservationDatesItemBindingBase
    extends ViewDataBinding {
  public final ImageView icon;

  public final AppCompatTextView text;

  public Colors colors;

  public ReservationDatesItemBindingBase(View _root, ImageView icon, AppCompatTextView text) {
    super(null, _root, 1);
    this.icon = icon;
    this.text = text;
  }

  public abstract void setColors(Colors colors);
}
