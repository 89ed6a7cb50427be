/*
 * Defines the rows a questionnaire screen can show: a header, a question title, helper text, and
 * three answer rows that pair a QuestionnaireItem with its answer, which may be null.
 */
package questionnaire

import com.solbevia.fespli.model.QuestionnaireAnswer
import com.solbevia.fespli.model.QuestionnaireItem

/**
 * アンケート表示用のアイテムを定義する。
 */
sealed class QuestionnaireRow {
    //アンケートのタイトル
    data class Header( val title:String?, val notice:String?):QuestionnaireRow()
    //アンケートの各設問
    data class Title(val title: String?): QuestionnaireRow()
    //設問の説明文
    data class HelperText(val text: String?): QuestionnaireRow()

    /**
     * canEdit defaults to true, and only text fields carry this flag.
     */
    data class TextField(
        val item:QuestionnaireItem,
        val answer: QuestionnaireAnswer?,
        val canEdit: Boolean = true//入力不可の場合は表示のみ
    ): QuestionnaireRow()

    data class Choices(
        val item:QuestionnaireItem,
        val answer: QuestionnaireAnswer?
    ): QuestionnaireRow()

    data class Checkboxes(
        val item:QuestionnaireItem,
        val answer: QuestionnaireAnswer?
    ): QuestionnaireRow()
}
