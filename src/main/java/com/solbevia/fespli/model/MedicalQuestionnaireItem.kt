/*
 * Builds the text, image and link of one medical questionnaire entry on demand from a Context
 * rather than storing them. The title and image share a key built from category, and the other
 * texts use keys built from name plus a suffix. The data class itself holds only what is
 * deserialized: category, name, optional parent_name and its forms.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Resource keys are composed, not stored: for name "fever", okLabel looks up
 * "medical_questionnaire_fever_ok", and url returns null when the lookup is null.
 */
@Serializable
data class MedicalQuestionnaireItem(
        var category: String,
        var name: String,
        @SerialName("parent_name") var parentName: String? = null,
        var forms: List<MedicalQuestionnaireItemForm>
) {
    /**
     * タイトルを取得する。
     */
    fun title(context: Context) = context.getStringByName("medical_questionnaire_$category")

    /**
     * 詳細を取得する。
     */
    fun description(context: Context) = context.getStringByName("medical_questionnaire_${name}_description")

    /**
     * 画像を取得する。
     */
    fun image(context: Context) = context.getDrawableByName("medical_questionnaire_$category")

    /**
     * OKラベルを取得する。
     */
    fun okLabel(context: Context) = context.getStringByName("medical_questionnaire_${name}_ok")

    /**
     * NGラベルを取得する。
     */
    fun ngLabel(context: Context) = context.getStringByName("medical_questionnaire_${name}_ng")

    /**
     * 遷移先URLを取得する。
     */
    fun url(context: Context) = context.getStringByName("medical_questionnaire_${name}_url")?.asUri()

    /**
     * URLラベルを取得する。
     */
    fun urlLabel(context: Context) = context.getStringByName("medical_questionnaire_${name}_url_label")

    /**
     * アラートを取得する。
     */
    fun alert(context: Context) = context.getStringByName("medical_questionnaire_${name}_alert")
}
