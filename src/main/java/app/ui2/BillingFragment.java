/*
 * Store subclass that only fixes its type parameters to the app's Action, AppState, AppEvent and
 * AppReducer, and passes the initial state and reducer to the parent.
 */
package app.ui2;

import app.api2.Action;
import app.api2.AppEvent;
import app.api2.AppReducer;
import app.api2.AppState;

import wh.Store;

public final class BillingFragment extends Store<Action, AppState, AppEvent, AppReducer> {
    public BillingFragment(AppState appState, AppReducer appReducer) {
        super(appState, appReducer);
    }
}
