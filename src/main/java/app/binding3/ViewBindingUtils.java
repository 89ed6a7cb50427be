/*
 * Static helpers: one paints a view with a solid ColorDrawable background, the other adds two
 * dimension-unit pairs to a collector.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.pairs.Collector;
import app.pairs.Pairs;

public final class ViewBindingUtils {
  /**
   * Sets a plain color drawable as the background of the view.
   */
  public static void setBackgroundColor(int backgroundColor, View view) {
    view.setBackground(new ColorDrawable(backgroundColor));
  }

  /**
   * The first dimension and unit are added before the second, so the collector receives them in
   * that order.
   */
  public static void addPairs(Pairs.Dimension dimension1, Pairs.Unit unit1, Collector collector, Pairs.Dimension dimension2, Pairs.Unit unit2) {
    collector.add(Pairs.of(dimension1, unit1));
    collector.add(Pairs.of(dimension2, unit2));
  }
}
