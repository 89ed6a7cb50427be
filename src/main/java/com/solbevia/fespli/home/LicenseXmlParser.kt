/*
 * Walks an XmlResourceParser event by event and builds one License each time a license tag closes.
 * Each License takes the name and url attributes from the last opening tag and the most recent
 * text node. Any tag other than licenses or license stops parsing with XmlPullParserException.
 * close and the return run only after the loop reaches END_DOCUMENT.
 */
package com.solbevia.fespli.home

import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Parses license resources in the following format.
 * ```xml
 * <licenses>
 *     <license name="Library" url="https://library.example" >License text</license>
 * </licenses>
 * ```
 */
object LicenseXmlParser {
    /**
     * Parses all `license` entries of [parser] and closes it.
     */
    public fun parse(parser: XmlResourceParser): ArrayList<License> {
        var eventType: Int = parser.eventType
        var tmpName: String? = null
        var tmpUrl: String? = null
        var tmpContent: String? = null
        val list = ArrayList<License>()

        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when {
                        // The root licenses tag also lands here and overwrites the pending name
                        // and url with its own attributes, which are null when absent.
                        parser.name == "licenses" || parser.name == "license" -> {
                            tmpName = parser.getAttributeValue(null, "name")
                            tmpUrl = parser.getAttributeValue(null, "url")
                        }
                        else -> {
                            throw XmlPullParserException("Unknown tag ${parser.name}")
                        }
                    }
                }
                XmlPullParser.TEXT -> {
                    tmpContent = parser.text.split("\n").joinToString("\n") {
                        it.trim()
                    }
                }
                XmlPullParser.END_TAG -> {
                    when {
                        parser.name == "license" -> {
                            // A missing name becomes an empty string, while url and content stay
                            // nullable.
                            list.add(
                                License(
                                    tmpName ?: "",
                                    tmpUrl,
                                    tmpContent
                                )
                            )
                        }
                    }
                }
            }
            eventType = parser.next()
        }
        parser.close()
        return list
    }
}
