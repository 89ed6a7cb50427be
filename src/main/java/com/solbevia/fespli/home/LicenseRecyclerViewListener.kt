/*
 * Receives the License of a row tapped in LicenseAdapter.
 */
package com.solbevia.fespli.home

interface LicenseRecyclerViewListener {
    fun onItemClick(item: License)
}
