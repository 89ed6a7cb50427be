/*
 * Serializable name-and-version pair mapped to the JSON keys "name" and "version", with
 * hand-written value equality over both strings.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AppAttributes(
    @SerialName("name")
    val appName: String,
    @SerialName("version")
    val appVersion: String
) {
    override fun toString(): String {
        return "AppAttributes(name=${appName}, version=$appVersion)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppAttributes) return false

        if (appName != other.appName) return false
        if (appVersion != other.appVersion) return false

        return true
    }

    /**
     * Combines exactly the fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = 31 * result + appVersion.hashCode()
        return result
    }
}
