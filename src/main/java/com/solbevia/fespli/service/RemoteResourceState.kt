/*
 * Per-type retrieval status; update proceeds only from WAITING.
 */
package com.solbevia.fespli.service

enum class RemoteResourceState {
  WAITING,
  RETRIEVING
}
