/*
 * Closed set of row types for the reward detail list; Header and Slider carry the whole Reward,
 * and Spacer defaults to a height of 16f.
 */
package app.reward

import com.solbevia.fespli.api.SpotAttribute
import com.solbevia.fespli.model.Reward

sealed class ListItem {
    data class Header(val reward: Reward) : ListItem()
    data class Slider(val reward: Reward) : ListItem()
    data class Message(val text: String) : ListItem()
    data class SpotButton(val title: String, val spot: SpotAttribute) : ListItem()
    data class Spacer(val height: Float = 16f) : ListItem()
}
