/*
 * Holds a list of items of the given element type.
 */
package com.solbevia.fespli.service

interface MyResource<ResourceItem> {
    val items: List<ResourceItem>
}
