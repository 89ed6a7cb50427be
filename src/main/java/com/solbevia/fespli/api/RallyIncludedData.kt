/*
 * Abstract base for included resources, so that subtypes such as RallyData can be decoded
 * polymorphically.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
abstract class RallyIncludedData
