/*
 * Declares a class with no members, state or behaviour.
 */
package com.solbevia.fespli.api

class MySpotAPIKt {
}
