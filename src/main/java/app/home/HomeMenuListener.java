/*
 * Callback reporting a click on a home menu entry, with the clicked view and its item.
 */
package app.home;

import android.view.View;

import com.solbevia.fespli.model.HomeMenuItem;

public interface HomeMenuListener {
    void onMenuItemClick2(View view, HomeMenuItem homeMenuItem);
}
