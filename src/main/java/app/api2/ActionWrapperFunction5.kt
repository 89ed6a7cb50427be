package app.api2

import app.store.Effect

/**
 * Wraps a timetable like effect as an AppEvent before passing it on.
 */
class ActionWrapperFunction5(private val onAction: Effect) : (LikeEffect) -> Unit {
    override fun invoke(p1: LikeEffect) {
        onAction(AppEvent.Timetable(p1))
    }
}
