/*
 * Two levels of version update: optional or forced.
 */
package com.solbevia.fespli.model

enum class VersionUp {
    OPTIONAL, FORCE
}
