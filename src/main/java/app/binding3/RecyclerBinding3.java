package app.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

/**
 * Base for a recycler view whose look comes only from the bound colors.
 */
public abstract class RecyclerBinding3 extends r4.i_2 {
  public final RecyclerView recyclerView;

  public Colors mColors;

  public RecyclerBinding3(View view, RecyclerView recyclerView) {
    // The 1 passed up matches the one bindable input, colors.
    super(view, 1, null);
    this.recyclerView = recyclerView;
  }

  public abstract void bindColors(Colors colors);
}
