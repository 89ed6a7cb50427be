/*
 * Abstract holder for one FrameLayout and a colors reference, with bindStrings and bindColors left
 * to subclasses; the constructor passes the root, 2 and null to r4.i_2.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FrameBinding2 extends r4.i_2 {
  public abstract void bindStrings(LocalizableStrings strings);
  public abstract void bindColors(Colors colors);


  public Colors colors;
  public final FrameLayout frame;

  public FrameBinding2(View root_,
                       FrameLayout frame) {
    super(root_, 2, null);
    this.frame = frame;
  }
}
