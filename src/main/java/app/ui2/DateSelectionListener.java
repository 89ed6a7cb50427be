/*
 * Receives a picked date as the picker's tag, followed by year, month and day.
 */
package app.ui2;

public interface DateSelectionListener {
    void onDateSelected(int i, int i2, int i3, int i4);
}
