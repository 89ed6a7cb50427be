/*
 * Abstract holder for a screen's header View, back and share ImageButtons, two FrameLayouts, a
 * CoordinatorLayout and a FloatingActionButton, each kept as a final field from the constructor.
 * Subclasses implement bindDrawables, bindColors and bindStrings to receive their sources.
 * mDrawables and mColors are public and are not assigned in this class.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FabScreenBinding extends r4.i_2 {
  public final View header;

  public final ImageButton backButton;

  public final FrameLayout contentFrame;

  public final CoordinatorLayout coordinator;

  public final FloatingActionButton fab;

  public final ImageButton shareButton;

  public final FrameLayout bottomFrame;

  public Drawables mDrawables;

  public Colors mColors;

  public FabScreenBinding(View view, View header, ImageButton backButton, FrameLayout contentFrame,
      CoordinatorLayout coordinator, FloatingActionButton fab, ImageButton shareButton,
      FrameLayout bottomFrame) {
    super(view, 3, null);
    this.header = header;
    this.backButton = backButton;
    this.contentFrame = contentFrame;
    this.coordinator = coordinator;
    this.fab = fab;
    this.shareButton = shareButton;
    this.bottomFrame = bottomFrame;
  }

  public abstract void bindDrawables(Drawables drawables);

  public abstract void bindColors(Colors colors);

  public abstract void bindStrings(LocalizableStrings strings);
}
