/*
 * Function value that returns the kotlinx serializer generated for RenderingMode each time it is
 * called.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.KSerializer

val renderingModeSerializerProvider: () -> KSerializer<RenderingMode> = { RenderingMode.serializer() }
