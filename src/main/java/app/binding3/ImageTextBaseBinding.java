/*
 * Abstract base that holds an image view and two text views handed in by a subclass constructor,
 * plus a public Colors variable and an abstract setColors for subclasses to implement. The three
 * view fields are final, so they stay fixed once the constructor has run.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

public abstract class ImageTextBaseBinding extends r4.i_2 {
  // fields
  public final ImageView imageView;
  public final AppCompatTextView titleView;
  public final AppCompatTextView subtitleView;
  // variables
  public Colors colors;
  // setters
  public abstract void setColors(Colors colors);
  // constructor
  public ImageTextBaseBinding(View root,
      ImageView imageView, AppCompatTextView titleView,
      AppCompatTextView subtitleView) {
    super(root, 2, null);
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
