/*
 * Two video kinds; Video's attribute constructor always picks WEB.
 */
package com.solbevia.fespli.model

enum class VideoType {
    NAMED,
    WEB
}
