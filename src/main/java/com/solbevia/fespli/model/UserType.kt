/*
 * Tells UserList which of its two lists a page of users belongs to.
 */
package com.solbevia.fespli.model

enum class UserType {
    FOLLOWEES,
    USERS
}
