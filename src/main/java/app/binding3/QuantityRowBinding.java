package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

import r4.i_2;

/**
 * Holds the row's container and two text views; the second super argument is 1, matching the
 * single observable, mColors.
 */
public abstract class QuantityRowBinding
    extends i_2 {
  public final LinearLayout container;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public Colors mColors;

  public QuantityRowBinding(View _root, LinearLayout container, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_root, 1, null);
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implementations store the colors and mark the binding dirty so the next rebind recolors the
   * views.
   */
  public abstract void setColors(Colors colors);
}
