/*
 * An abstract base that stores seven views handed in by a subclass: a constraint root layout, a
 * close button, four AppCompat text views and an image view. It also holds a Colors field and
 * leaves setColors to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbevia.fespli.model.Colors;

public abstract class ConstraintBindingBase extends r4.i_2 {
  public final ConstraintLayout rootLayout;

  public final ImageButton closeButton;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView valueView;

  public final AppCompatTextView detailView;

  public final ImageView imageView;

  public Colors colors;

  public ConstraintBindingBase(View root, ConstraintLayout rootLayout, ImageButton closeButton,
      AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView valueText,
      AppCompatTextView detailView, ImageView imageView) {
    super(root, 2, null);
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    // The constructor's valueText argument is stored as valueView.
    this.valueView = valueText;
    this.detailView = detailView;
    this.imageView = imageView;
  }

  public abstract void setColors(Colors colors);
}
