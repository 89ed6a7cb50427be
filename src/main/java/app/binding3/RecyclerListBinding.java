package app.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import r4.i_2;

/**
 * Passes 2 to super for the strings and the colors, though only mColors is stored here.
 */
public abstract class RecyclerListBinding
    extends i_2 {
  public final RecyclerView recyclerView;

  public Colors mColors;

  public RecyclerListBinding(View _root, RecyclerView recyclerView) {
    super(_root, 2, null);
    this.recyclerView = recyclerView;
  }

  public abstract void setLocalizableStrings(
      LocalizableStrings localizableStrings);

  public abstract void setColors(Colors colors);
}
