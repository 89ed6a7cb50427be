package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of a quest for the user; ACHIEVED_OFFLINE is achieved on the device and not yet sent.
 */
@Serializable
enum class QuestStatus {
    @SerialName("not_achieved") NOT_ACHIEVED,
    @SerialName("achieved") ACHIEVED,
    @SerialName("achieved_offline") ACHIEVED_OFFLINE,
    @SerialName("failed") FAILED,
}
