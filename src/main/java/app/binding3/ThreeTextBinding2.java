/*
 * Abstract base holding three text views and the Colors they are styled from; subclasses implement
 * setColors and the view updates.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ThreeTextBinding2 extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView firstText;
  @NonNull
  public final android.widget.TextView secondText;
  @NonNull
  public final android.widget.TextView thirdText;

  @Nullable
  public Colors colors;

  public ThreeTextBinding2(View _root,
      @NonNull android.widget.TextView firstText,
      @NonNull android.widget.TextView secondText,
      @NonNull android.widget.TextView thirdText) {
    // No binding component and one observable slot for updateRegistration.
    super(null, _root, 1);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setColors(@Nullable Colors colors);

}
