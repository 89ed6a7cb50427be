/*
 * Callback passed a fragment and a selected string.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

public interface TagDialogListener {
    void onTagSelected(Fragment fragment, String str);
}
