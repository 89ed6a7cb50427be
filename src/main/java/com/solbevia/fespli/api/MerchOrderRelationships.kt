package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//お客様情報、カート情報、引取日時
@Serializable
data class MerchOrderRelationships(
	//お客様情報
	val customer: APIResource<PartialResourceData, Nothing, Nothing>,
	//カート情報
	val cart: APIResource<PartialResourceData?, Nothing, Nothing>,
	//引取日時
    @SerialName("pickup_date") val pickupDate: APIResource<PartialResourceData?, Nothing, Nothing>,
	val items: APIResource<List<PartialResourceData>, Nothing, Nothing>,
)
