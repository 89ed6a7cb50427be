/*
 * Abstract binding base holding a Toolbar and a Colors variable. It passes the root, the count 1
 * and null to the superclass and leaves setColors to subclasses.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;

public abstract class ImageViewerBindingBase extends r4.i_2 {
  public final Toolbar toolbar;

  public Colors mColors;

  public ImageViewerBindingBase(View _root,
      Toolbar toolbar) {
    super(_root, 1, null);
    this.toolbar = toolbar;
  }

  public abstract void setColors(Colors colors);
}
