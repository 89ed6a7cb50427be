/*
 * Abstract base for an icon row with two texts: it holds the image view, the primary and secondary
 * text views and the Colors they are styled from, and leaves setColors and the view updates to
 * subclasses.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class IconTextBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView iconView;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView primaryText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView secondaryText;

  @Nullable
  public Colors colors;

  public IconTextBinding(View _root,
      @NonNull android.widget.ImageView iconView,
      @NonNull androidx.appcompat.widget.AppCompatTextView primaryText,
      @NonNull androidx.appcompat.widget.AppCompatTextView secondaryText) {
    // No binding component and one observable slot for updateRegistration.
    super(null, _root, 1);
    this.iconView = iconView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setColors(@Nullable Colors colors);

}
