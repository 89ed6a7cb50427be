/*
 * Task id plus attributes; "task" names this class for polymorphic serialization.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("task")
data class TaskData(
    val id: String,
    val attributes: TaskAttributes,
)
