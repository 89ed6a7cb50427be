/*
 * Abstract binding base holding a FrameLayout container, a plain TextView label and AppCompat
 * title and subtitle text views from one root view. A Colors field stores the model, and
 * subclasses implement setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

import r4.i_2;

public abstract class FrameTextBinding2 extends i_2 {
  public final FrameLayout container;

  public final TextView label;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public Colors mColors;

  public FrameTextBinding2(View _root, FrameLayout container, TextView label,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_root, 1, null);
    this.container = container;
    this.label = label;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setColors(Colors colors);
}
