/*
 * Callbacks for clicks on map menu rows, section header buttons and the save and share actions.
 */
package com.solbevia.fespli.map

import com.solbevia.fespli.model.SpotGroup

interface MapMenusListener {
  fun onSpotGroupItemClick(group: SpotGroup)
  fun onMySpotItemClick(item: MySpotItem)
  fun onSectionHeaderButtonClick()
  fun onSaveButtonClick()
  fun onShareButtonClick()
}
