/*
 * Saves a user profile by first uploading an optional new image and then sending the profile
 * update. update chains updateImage into one of two user API calls. An empty string from
 * updateImage means there is no image and selects the plain update; a signed id selects the update
 * that carries the image.
 */
package com.solbevia.fespli.user_edit

import android.content.Context
import android.graphics.Bitmap

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.CreateDirectUploadParams
import com.solbevia.fespli.api.DirectUploadBlob
import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.StorageAPI
import com.solbevia.fespli.api.UserAttributes
import com.solbevia.fespli.api.UserProfileUpdateParams
import com.solbevia.fespli.api.UserProfileWithImageUpdateParams
import com.solbevia.fespli.api.UserRelationships
import com.solbevia.fespli.extension.toBytes
import com.solbevia.fespli.model.UserProfile
import com.solbevia.fespli.model.UserProperty

import io.reactivex.Observable

class UserProfileUpdater(val context: Context, val api: FespliApi) {

    fun update(displayName: String?,
               statusText: String?,
               bitmap: Bitmap?,
               profiles: List<UserProfile>?): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>> {
        // Every upload uses the same fixed file name.
        return updateImage(bitmap, "user_profile_image.jpg")
                .flatMap {
                    // The empty string that updateImage emits when there is no usable image is how
                    // the plain update gets chosen here.
                    if (it.isNullOrEmpty()) {
                        api.userApi.updateUserProfile(UserProfileUpdateParams(displayName, statusText, profiles))
                    } else {
                        api.userApi.updateUserProfileWithImage(UserProfileWithImageUpdateParams(displayName, statusText, it, profiles))
                    }
                }
    }

    fun updateImage(bitmap: Bitmap?, filename: String): Observable<String> {
        // A null bitmap, or a checksum that comes back null, short-circuits to an Observable of
        // "". The profile fields are then still saved, just without an image.
        val byteArray: ByteArray = bitmap?.toBytes() ?: return Observable.just("")
        val checksum = StorageAPI.calcCheckSum(byteArray)
        val checksumValue = checksum ?: return Observable.just("")
        val mimeType = "image/jpeg"

        return api.storageApi.run {
            // The byte count and checksum are taken from the same array that is later uploaded, so
            // they describe exactly the bytes that are sent.
            val blob = DirectUploadBlob(filename, mimeType, byteArray.size, checksumValue)
            val params = CreateDirectUploadParams(blob, false)

            // There are two ordered steps. createDirectUpload returns a record holding
            // directUpload and signedId; directUpload then sends the bytes. After that, the
            // signedId is emitted in place of the upload's own result, and update passes it on
            // with the profile fields.
            createDirectUpload(params).flatMap { r->
                StorageAPI.directUpload(r.directUpload, byteArray).map {
                    r.signedId
                }
            }
        }
    }

}
