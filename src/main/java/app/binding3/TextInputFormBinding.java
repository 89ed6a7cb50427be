/*
 * Abstract base for a form with start and end labels and primary and secondary text input fields,
 * plus the Colors used to style them; subclasses implement setColors and the view updates.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextInputFormBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView startLabel;
  @NonNull
  public final android.widget.TextView endLabel;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText primaryInput;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText secondaryInput;

  @Nullable
  public Colors colors;

  public TextInputFormBinding(View _root,
      @NonNull android.widget.TextView startLabel,
      @NonNull android.widget.TextView endLabel,
      @NonNull com.google.android.material.textfield.TextInputEditText primaryInput,
      @NonNull com.google.android.material.textfield.TextInputEditText secondaryInput) {
    // No binding component and one observable slot, which updateRegistration can use for the
    // Colors.
    super(null, _root, 1);
    this.startLabel = startLabel;
    this.endLabel = endLabel;
    this.primaryInput = primaryInput;
    this.secondaryInput = secondaryInput;
  }

  public abstract void setColors(@Nullable Colors colors);

}
