/*
 * Contract for an entity with a string id and a mutable liked flag.
 */
package com.solbevia.fespli.service

interface MyEntity {
    val entityId: String
    var isLiked:Boolean
}
