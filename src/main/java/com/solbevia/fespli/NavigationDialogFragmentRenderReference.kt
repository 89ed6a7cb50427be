/*
 * Binds NavigationDialogFragment.render to a given fragment as a two-argument function. invoke
 * casts the stored receiver back to the fragment and forwards each event and state.
 */
package com.solbevia.fespli

import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import kotlin.jvm.internal.FunctionReferenceImpl

private class NavigationDialogFragmentRenderReference(fragment: NavigationDialogFragment) :
    FunctionReferenceImpl(
        2,
        fragment,
        NavigationDialogFragment::class.java,
        "render",
        "render(Lcom/solbevia/fespli/reducer/AppEvent;Lcom/solbevia/fespli/reducer/AppState;)V",
        0
    ), Function2<AppEvent, AppState, Any?> {
    override fun invoke(event: AppEvent, state: AppState): Any? {
        return (this.receiver as NavigationDialogFragment).render(event, state)
    }
}
