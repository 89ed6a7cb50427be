package app.home;

import com.solbevia.fespli.view.ButtonGroup;

/**
 * Called when a button in the group is checked, with its index.
 */
public interface ButtonGroupListener {
    void onButtonChecked(ButtonGroup buttonGroup, int i);
}
