package app.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import r4.i_2;

/**
 * Same shape as RecyclerListBinding: 2 observables, with only the colors field declared here.
 */
public abstract class SecondaryRecyclerListBinding
    extends i_2 {
  public final RecyclerView recyclerView;

  public Colors mColors;

  public SecondaryRecyclerListBinding(View _root, RecyclerView recyclerView) {
    super(_root, 2, null);
    this.recyclerView = recyclerView;
  }

  public abstract void setLocalizableStrings(
      LocalizableStrings localizableStrings);

  public abstract void setColors(Colors colors);
}
