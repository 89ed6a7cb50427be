/*
 * Abstract base holding a single text view and the Colors it is styled from; subclasses implement
 * setColors.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextBinding3 extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView textView;

  @Nullable
  public Colors colors;

  public TextBinding3(View _root,
      @NonNull android.widget.TextView textView) {
    // No binding component and two observable slots.
    super(null, _root, 2);
    this.textView = textView;
  }

  public abstract void setColors(@Nullable Colors colors);

}
