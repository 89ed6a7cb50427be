/*
 * Callback that receives the item of a tapped row in the my-spots list.
 */
package com.solbevia.fespli.map

interface MySpotsClickListener {
  fun onMySpotsItemClick(mySpotItem: MySpotItem)
}
