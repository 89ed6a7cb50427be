package app.api2

import app.store.Effect

/**
 * Wraps a feature effect as an AppEvent before passing it on.
 */
class ActionWrapperFunction5(private val onAction: Effect) : (FeatureEffect) -> Unit {
    override fun invoke(p1: FeatureEffect) {
        onAction(AppEvent.Feature(p1))
    }
}
