/*
 * Abstract base holding a row's frame, a text view, primary and secondary text views and the
 * Colors they are styled from; subclasses implement setColors.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextRowBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.FrameLayout frameLayout;
  @NonNull
  public final android.widget.TextView textView;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView primaryText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView secondaryText;

  @Nullable
  public Colors colors;

  public TextRowBinding(View _root,
      @NonNull android.widget.FrameLayout frameLayout,
      @NonNull android.widget.TextView textView,
      @NonNull androidx.appcompat.widget.AppCompatTextView primaryText,
      @NonNull androidx.appcompat.widget.AppCompatTextView secondaryText) {
    // No binding component and one observable slot for updateRegistration.
    super(null, _root, 1);
    this.frameLayout = frameLayout;
    this.textView = textView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setColors(@Nullable Colors colors);

}
