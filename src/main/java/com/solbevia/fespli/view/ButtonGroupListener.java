/*
 * Callback told which index was selected in a ButtonGroup.
 */
package com.solbevia.fespli.view;

public interface ButtonGroupListener {
    void onButtonGroupItemSelect(ButtonGroup buttonGroup, int index);
}
