/*
 * Serializable holder for optional special news plus mutable notice and congestion lists.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class NoticeBoard(
  var news: SpecialNews? = null,
  var notices: ArrayList<Notice> = arrayListOf(),
  var congestions: ArrayList<Congestion> = arrayListOf()
)
