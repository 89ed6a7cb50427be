/*
 * Dialog fragment that shows a platform date picker and reports the picked date to its target
 * fragment. Callers store a tag and a starting date with putArguments before showing it, and
 * onCreateDialog reads them back. onDateSet forwards the tag with the chosen year, month and day,
 * but only when the target implements DateSelectionListener.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galritro.app.R;

public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public static final Companion Companion = new Companion();
    /**
     * Read from the arguments in onCreateDialog and sent back in onDateSet, so a target can tell
     * which of its pickers answered; it is 0 when no arguments were set.
     */
    public int tag;

    public static final class Companion {
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        int i;
        int i2;
        int i3;
        Bundle arguments = getArguments();
        this.tag = arguments == null ? 0 : arguments.getInt("tag_key");
        Bundle arguments2 = getArguments();
        // Without arguments the picker opens on year 2000, month 1, day 1. DatePickerDialog counts
        // months from 0, so month 1 shows February.
        if (arguments2 == null) {
            i = 2000;
        } else {
            i = arguments2.getInt("year_key");
        }
        Bundle arguments3 = getArguments();
        if (arguments3 == null) {
            i2 = 1;
        } else {
            i2 = arguments3.getInt("month_key");
        }
        Bundle arguments4 = getArguments();
        if (arguments4 == null) {
            i3 = 1;
        } else {
            i3 = arguments4.getInt("day_of_month_key");
        }
        return new DatePickerDialog(requireContext(), R.style.FespliTheme_DatePickerDialog, this, i, i2, i3);
    }

    /**
     * Stores the tag, year, month and day under the keys onCreateDialog reads. The month is passed
     * through unchanged, so it must already be in DatePickerDialog's 0-based form.
     */
    public final void putArguments(int i, int i2, int i3, int i4) {
        Bundle bundle = new Bundle();
        bundle.putInt("tag_key", i);
        bundle.putInt("year_key", i2);
        bundle.putInt("month_key", i3);
        bundle.putInt("day_of_month_key", i4);
        setArguments(bundle);
    }

    /**
     * The target comes from getTargetFragment. If none is set, or it does not implement
     * DateSelectionListener, the picked date is dropped with no other effect.
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        Fragment targetFragment = getTargetFragment();
        DateSelectionListener dateSelectionListener = null;
        if (targetFragment instanceof DateSelectionListener) {
            dateSelectionListener = (DateSelectionListener) targetFragment;
        }
        if (dateSelectionListener != null) {
            dateSelectionListener.onDateSelected(this.tag, i, i2, i3);
        }
    }
}
