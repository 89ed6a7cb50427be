/*
 * Unit tests for the questionnaire model's rules, run as plain JUnit without an Android runtime.
 * Each test builds the model objects directly and asserts on what they compute. The first test
 * covers how an item accepts and validates a typed value against its metadata. The second covers
 * how a survey becomes screen rows and when it counts as open. The third covers how a result keeps
 * answers under a key and derives its flags and title from them.
 */
package com.solbevia.fespli.questionnaire

import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireAnswerStatus
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireItemAnswerType
import com.solbevia.fespli.model.QuestionnaireItemInputType
import com.solbevia.fespli.model.QuestionnaireItemMetadata
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireType
import com.solbevia.fespli.model.QuestionnaireViewItem
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the questionnaire screens rest on: what an answer may be, which rows a survey shows, how answers are kept. */
class QuestionnaireRulesTest {
    /**
     * Fixes the answer type to QUESTIONNAIRE_ANSWER, so each test only varies the name, input
     * type, priority (default 0) and metadata.
     */
    private fun item(name: String, input: QuestionnaireItemInputType, priority: Int = 0, metadata: QuestionnaireItemMetadata? = null) =
        QuestionnaireItem(name, priority, answerType = QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER, inputType = input, metadata = metadata)

    @Test
    fun itemsAcceptAndValidateValuesByTheirMetadata() {
        // With a max of "120" and valueType "number", an empty entry and "42" are accepted, "121"
        // is over the limit, and "4a" fails because it is not a number.
        val age = item("age", QuestionnaireItemInputType.TEXT_FIELD, metadata = QuestionnaireItemMetadata(max = "120", valueType = "number"))
        assertTrue(age.isAcceptable("") && age.isAcceptable("42"))
        assertFalse(age.isAcceptable("121"))
        assertFalse(age.isAcceptable("4a"))
        // Without a valueType, max "3" bounds the text length: "abc" (3 characters) passes and
        // "abcd" (4) does not.
        val comment = item("comment", QuestionnaireItemInputType.TEXTAREA, metadata = QuestionnaireItemMetadata(max = "3"))
        assertTrue(comment.isAcceptable("abc"))
        assertFalse(comment.isAcceptable("abcd"))
        // The condition values are given as "good, fine" with a space after the comma, yet "fine"
        // must match, so the list is split so that the space does not matter.
        val include = item("c", QuestionnaireItemInputType.SELECT_INLINE, metadata = QuestionnaireItemMetadata(conditionType = "include", conditionValues = "good, fine"))
        assertTrue(include.isValid("fine"))
        assertFalse(include.isValid("unwell"))
        val exclude = item("c", QuestionnaireItemInputType.SELECT_INLINE, metadata = QuestionnaireItemMetadata(conditionType = "exclude", conditionValues = "fever"))
        assertFalse(exclude.isValid("fever"))
        assertTrue(exclude.isValid("none"))
        // An item with no metadata imposes no condition, so any value is valid.
        assertTrue(item("free", QuestionnaireItemInputType.TEXT_FIELD).isValid("anything"))
    }

    @Test
    fun surveyRowsFollowInputTypeAndPriorityAndOpenOnlyInItsPeriod() {
        // The items are listed out of priority order on purpose.
        val survey = Questionnaire(1, questionnaireType = QuestionnaireType.SURVEY, description = "d", isRequired = true, items = listOf(
            item("comment", QuestionnaireItemInputType.TEXTAREA, 3),
            item("stage", QuestionnaireItemInputType.SELECT_INLINE, 2),
            item("birthday", QuestionnaireItemInputType.DATE_PICKER, 4),
            item("area", QuestionnaireItemInputType.SELECT_DIALOG, 5),
            item("nickname", QuestionnaireItemInputType.TEXT_FIELD, 1)))
        val rows = survey.toViewItems(needsFooter = true, canSubmit = false)
        // The expected rows are sorted by priority 1, 2, 3 and 5 between Header and Footer, and
        // the DATE_PICKER item (priority 4) gets no row of its own.
        assertEquals(listOf("Header", "TextField", "ChoicesInline", "Textarea", "ChoicesDialog", "Footer"), rows.map { it.javaClass.simpleName })
        // The footer is compared by value, so this holds only if Footer has value equality.
        assertEquals(QuestionnaireViewItem.Footer(false, true), rows.last())
        assertTrue(survey.toViewItems(needsFooter = false, canSubmit = true).none { it is QuestionnaireViewItem.Footer })

        val hour = 3_600_000L
        // A survey with neither startAt nor finishAt is open, while a start one hour ahead or a
        // finish one hour ago closes it.
        assertTrue(survey.active)
        assertFalse(survey.copy(startAt = Date(System.currentTimeMillis() + hour)).active)
        assertFalse(survey.copy(finishAt = Date(System.currentTimeMillis() - hour)).active)
        assertTrue(survey.copy(questionnaireType = QuestionnaireType.MEDICAL).activeAsMedical)
        // Date(0) as finishAt lies in the past, so the medical questionnaire is not active.
        assertFalse(survey.copy(questionnaireType = QuestionnaireType.MEDICAL, finishAt = Date(0)).activeAsMedical)
    }

    @Test
    fun answersAreReplacedToggledAndJudgedByGroup() {
        val result = QuestionnaireResult(1, answers = arrayListOf(), isSubmitted = true)
        result.updateAnswerFor("nickname", "Kei", null)
        // updateAnswerFor replaces the key's answer, so only the second value remains.
        result.updateAnswerFor("nickname", "Sam", null)
        assertEquals(listOf("Sam"), result.answersFor("nickname").map { it.value })

        // With a null third argument the key holds one choice: a second toggle replaces the first,
        // and toggling the present value removes it.
        result.toggleAnswerFor("stage", "sun", null)
        result.toggleAnswerFor("stage", "moon", null)
        assertEquals(listOf("moon"), result.answersFor("stage").map { it.value })
        result.toggleAnswerFor("stage", "moon", null)
        assertTrue(result.answersFor("stage").isEmpty())
        // Under the third argument "ng", toggled values add up and keep their insertion order
        // rather than replacing each other.
        result.toggleAnswerFor("symptom", "cough", "ng")
        result.toggleAnswerFor("symptom", "fever", "ng")
        assertEquals(listOf("cough", "fever"), result.answersFor("symptom").map { it.value })

        // The answers toggled under "ng" make the result's ng flag true and its status NG.
        assertTrue(result.ng)
        assertEquals(QuestionnaireAnswerStatus.NG, result.status)
        // The title comes from the "name" answer or, failing that, from last_name and first_name
        // joined by a space. That order holds even though first_name is set first.
        assertEquals("Sam", QuestionnaireResult(1, answers = arrayListOf(), isSubmitted = false).apply { updateAnswerFor("name", "Sam", null) }.title)
        assertEquals("Yamada Taro", QuestionnaireResult(1, answers = arrayListOf(), isSubmitted = false).apply {
            updateAnswerFor("first_name", "Taro", null); updateAnswerFor("last_name", "Yamada", null) }.title)
    }
}
