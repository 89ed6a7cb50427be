package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import r4.i_2;

/**
 * Holds a frame, label, footer, action button and item list; super gets 2 for the strings and
 * colors observables.
 */
public abstract class FrameButtonListBinding
    extends i_2 {
  public final FrameLayout container;

  public final TextView label;

  public final FrameLayout footerContainer;

  public final MaterialButton actionButton;

  public final LinearLayout itemList;

  public LocalizableStrings mLocalizableStrings;

  public Colors mColors;

  public FrameButtonListBinding(View _root, FrameLayout container, TextView label,
      FrameLayout footerContainer, MaterialButton actionButton, LinearLayout itemList) {
    super(_root, 2, null);
    this.container = container;
    this.label = label;
    this.footerContainer = footerContainer;
    this.actionButton = actionButton;
    this.itemList = itemList;
  }

  /**
   * Together with setColors this covers both observable slots counted in the constructor.
   */
  public abstract void setLocalizableStrings(
      LocalizableStrings localizableStrings);

  public abstract void setColors(Colors colors);
}
