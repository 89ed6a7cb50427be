/*
 * Two states for an updater: waiting or updating.
 */
package com.solbevia.fespli.model

enum class UpdaterState {
    WAIT, UPDATING
}
