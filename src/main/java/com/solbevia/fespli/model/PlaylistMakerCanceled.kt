/*
 * Exception subclass with no message or cause, so callers tell it apart only by its type.
 */
package com.solbevia.fespli.model

class PlaylistMakerCanceled : Exception()
