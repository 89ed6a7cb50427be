/*
 * Abstract binding base for a product layout. It holds ten views: title and subtitle texts, a
 * primary button, a LinearLayout container, label, value, detail and footer texts, and left and
 * right buttons. It also holds Colors and LocalizableStrings variables. The constructor only
 * stores each view and passes the root, the count 2 and null upward, and subclasses implement
 * setColors and setStrings.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ProductListPhotoBindingBase extends r4.i_2 {
  public final AppCompatTextView titleView;

  public final TextView subtitleView;

  public final MaterialButton primaryButton;

  public final LinearLayout container;

  public final TextView labelView;

  public final TextView valueView;

  public final TextView detailView;

  public final MaterialButton leftButton;

  public final MaterialButton rightButton;

  public final TextView footerView;

  /**
   * Not assigned in this class, so it stays null until something sets it.
   */
  public Colors mColors;

  public LocalizableStrings mStrings;

  public ProductListPhotoBindingBase(View _root,
      AppCompatTextView titleView, TextView subtitleView, MaterialButton primaryButton,
      LinearLayout container, TextView labelView, TextView valueView, TextView detailView,
      MaterialButton leftButton, MaterialButton rightButton, TextView footerView) {
    super(_root, 2, null);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.primaryButton = primaryButton;
    this.container = container;
    this.labelView = labelView;
    this.valueView = valueView;
    this.detailView = detailView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.footerView = footerView;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
