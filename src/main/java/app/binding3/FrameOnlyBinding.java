/*
 * Abstract holder for one FrameLayout with an abstract bindColors but no colors field; the
 * constructor passes the root, 1 and null to r4.i_2.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;

public abstract class FrameOnlyBinding extends r4.i_2 {
  public abstract void bindColors(Colors colors);


  public final FrameLayout frame;

  public FrameOnlyBinding(View root_,
                          FrameLayout frame) {
    super(root_, 1, null);
    this.frame = frame;
  }
}
