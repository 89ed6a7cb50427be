/*
 * Callbacks through which a settings list reports taps and switch changes for each item kind; only
 * the questionnaire callback has an empty default body.
 */
package com.solbevia.fespli.home

import com.solbevia.fespli.model.SettingItem

interface SettingsItemClickListener {
    fun onSettingsItemClick(item: SettingItem.Item)
    fun onSettingsQuestionnaireItemClick(item: SettingItem.QuestionnaireItem) {
    }

    fun onSettingsCustomItemClick(item: SettingItem.CustomItem)
    fun onSettingsSwitchItemChange(item: SettingItem.SwitchItem, isChecked: Boolean)
    fun onSettingsInfoItemClick(item: SettingItem.InfoItem)
}
