package app.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import androidx.databinding.ViewDataBinding;

/**
 * Passes 2 to super for the strings and the colors, though only mColors is stored here.
 */
public abstract class RecyclerListBinding
    extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public Colors colors;

  public RecyclerListBinding(View _root, RecyclerView recyclerView) {
    super(null, _root, 2);
    this.recyclerView = recyclerView;
  }

  public abstract void setStrings(
      LocalizableStrings localizableStrings);

  public abstract void setColors(Colors colors);
}
