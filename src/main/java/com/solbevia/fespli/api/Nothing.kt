/*
 * Empty serializable class; in this package it shadows kotlin.Nothing, filling unused APIResource
 * slots.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
class Nothing
