package com.solbevia.fespli.model

/**
 * How an internal link's screen is shown ("segue" query parameter): pushed, modal or as an overlay.
 */
enum class InternalAppSegue {
    PUSH, MODAL, OVERLAY
}
