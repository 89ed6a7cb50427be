/*
 * This is the callback the adapter uses to report edit button clicks.
 */
package com.solbevia.fespli.user_identifier

interface UserIdentifierRecyclerViewListener {
    fun onEditButtonClick()
}
