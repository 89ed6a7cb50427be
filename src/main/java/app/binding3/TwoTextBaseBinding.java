/*
 * Abstract base that holds a title and a subtitle text view passed in by a subclass, plus a public
 * Colors variable and an abstract setColors; both views are final and set once in the constructor.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

public abstract class TwoTextBaseBinding extends r4.i_2 {
  // fields
  public final AppCompatTextView titleView;
  public final AppCompatTextView subtitleView;
  // variables
  public Colors colors;
  // setters
  public abstract void setColors(Colors colors);
  // constructor
  public TwoTextBaseBinding(View root,
      AppCompatTextView titleView,
      AppCompatTextView subtitleView) {
    super(root, 1, null);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
