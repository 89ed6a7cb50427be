/*
 * Binds the generic flux Store to the app's action, state, event and reducer types, adding no
 * behaviour of its own.
 */
package com.solbevia.fespli

import com.solbevia.fespli.flux.Store
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppReducer
import com.solbevia.fespli.reducer.AppState

class AppStore(state: AppState, reducer: AppReducer) : Store<AppAction, AppState, AppEvent, AppReducer>(state, reducer)
