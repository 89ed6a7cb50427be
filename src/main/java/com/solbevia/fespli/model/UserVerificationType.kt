/*
 * Enumerates the kinds of user verification, serialized under snake_case names and passable
 * through Android parcels; each constant maps through two exhaustive when expressions to a path
 * string and a key string.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ユーザー認証の種類
 */
@Serializable
@Parcelize
enum class UserVerificationType : Parcelable {
    /**
     * ユーザー新規登録
     */
    @SerialName("registration")
    REGISTRATION,

    /**
     * 仮登録
     */
    @SerialName("provisional_registration")
    PROVISIONAL_REGISTRATION,

    /**
     * サインイン
     */
    @SerialName("signin")
    SIGNIN,

    @SerialName("change")
    CHANGE
    ;

    /**
     * Every constant needs a branch here and in key, or the when stops compiling.
     */
    val path
        get() = when(this) {
            REGISTRATION -> "registration_verifications"
            PROVISIONAL_REGISTRATION -> "provisional_registrations"
            SIGNIN -> "signin_verifications"
            CHANGE -> "change_verifications"
        }

    val key
        get() = when(this) {
            REGISTRATION -> "user_verification_registration"
            // Unlike the other keys, this one has no verification segment.
            PROVISIONAL_REGISTRATION -> "user_registration"
            SIGNIN -> "user_verification_signin"
            CHANGE -> "user_verification_change"
        }
}
