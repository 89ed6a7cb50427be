/*
 * Abstract data-binding base for a layout with a FrameLayout container, a label, a footer
 * FrameLayout, an action MaterialButton and a LinearLayout item list. Strings and colors are kept
 * in plain public fields, and concrete subclasses implement setStrings and setColors to fill them
 * and update the views.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import androidx.databinding.ViewDataBinding;

public abstract class FrameButtonListBinding
    extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView label;

  public final FrameLayout footerContainer;

  public final MaterialButton actionButton;

  public final LinearLayout itemList;

  public LocalizableStrings localizableStrings;

  public Colors colors;

  public FrameButtonListBinding(View _root, FrameLayout container, TextView label,
      FrameLayout footerContainer, MaterialButton actionButton, LinearLayout itemList) {
    // No binding component is given, and the 2 reserves two observable local field slots in
    // ViewDataBinding.
    super(null, _root, 2);
    this.container = container;
    this.label = label;
    this.footerContainer = footerContainer;
    this.actionButton = actionButton;
    this.itemList = itemList;
  }

  public abstract void setStrings(
      LocalizableStrings localizableStrings);

  public abstract void setColors(Colors colors);
}
