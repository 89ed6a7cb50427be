/*
 * Declares PhotoDownloader as an empty class without members or behavior.
 */
package com.solbevia.fespli.photo

class PhotoDownloader
