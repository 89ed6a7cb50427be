/*
 * Holds one questionnaire's answers, identified by questionnaire id, category and optional ticket
 * id, and derives its status, NG flag and display title from them. Toggling acts as a multi-select
 * that keeps same-group siblings, while updating overwrites a single value per name. writeToParcel
 * and CREATOR must keep the same field order. fromAnswersAPIResponse groups flat answer records
 * into one submitted result per key.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes
import com.solbevia.fespli.api.QuestionnaireAnswerRelationships
import com.solbevia.fespli.extension.findIndex
import java.util.Date
import kotlinx.serialization.Serializable
import com.solbevia.fespli.extension.toArrayList

@Serializable
data class QuestionnaireResult(
    var questionnaireId: Int,
    var category: String? = null,
    var ticketId: Int? = null,
    var answers: ArrayList<QuestionnaireAnswer>,
    var isSubmitted: Boolean
) : Parcelable {

  val key: QuestionnaireResultKey
    get() = QuestionnaireResultKey(questionnaireId, category, ticketId)

  fun findAnswerBy(name: String): QuestionnaireAnswer? = answers.firstOrNull { it.name == name }

  /**
   * all is true on an empty list, so a result with no answers is OK.
   */
  val status: QuestionnaireAnswerStatus
    get() = if (answers.all { it.ok }) QuestionnaireAnswerStatus.OK else QuestionnaireAnswerStatus.NG

  /**
   * Checks ng directly instead of negating status, and is false when there are no answers.
   */
  val ng: Boolean
    get() = answers.any { it.ng }

  val title: String?
    get() {
      // If a "name" answer exists, its value is returned even when null, and the name parts are
      // ignored.
      findAnswerBy("name")?.let { return it.value }
      val firstName = findAnswerBy("first_name")
      val lastName = findAnswerBy("last_name")
      // Last name comes first, so first_name "A" and last_name "B" give "B A".
      return if (firstName != null && lastName != null) {
        "${lastName.value} ${firstName.value}"
      } else {
        firstName?.value ?: lastName?.value
      }
    }

  /**
   * True when any answer with this name carries exactly this value, for example one of several
   * toggled choices.
   */
  fun hasAnswerFor(name: String, value: String): Boolean = answersFor(
      name).findIndex { it.value == value } != null

  fun answersFor(name: String) = answers.filter { it.name == name }.toCollection(ArrayList())

  fun alreadyAnswered() = answers.any { !it.value.isNullOrEmpty() }

  fun toggleAnswerFor(name: String, value: String, group: String?, createdAt: Date = Date()) {
    // Only the first exact name/value match is removed, which undoes an earlier toggle.
    answers.findIndex { it.name == name && it.value == value }?.let {
      answers.removeAt(it)
      return
    }
    // Other answers with the same name are dropped unless they share the same non-null group
    answers = answers
        .filter { (it.name != name || (it.group == group && group != null)) }
        .toCollection(ArrayList())
        .apply {
          // The new answer goes at the end of the list, after the kept answers.
          add(QuestionnaireAnswer(name, value, group, createdAt, Date()))
        }
  }

  fun updateAnswerFor(name: String, value: String, group: String?, createdAt: Date = Date()) {
    val newAnswer = QuestionnaireAnswer(name, value, group, createdAt, Date())
    // Only the first answer with the name is replaced, in place, whatever its group.
    answers.findIndex { it.name == name }?.let {
      answers[it] = newAnswer
    } ?: run {
      answers.add(newAnswer)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<QuestionnaireResult> {
      override fun createFromParcel(parcel: Parcel): QuestionnaireResult {
        val questionnaireId = parcel.readInt()
        val category = parcel.readString()
        // A leading flag of 0 means the ticket id is null, and any other flag means the id
        // follows.
        val ticketId = if (parcel.readInt() == 0) null else parcel.readInt()
        val size = parcel.readInt()
        val answers = ArrayList<QuestionnaireAnswer>(size)
        for (i in 0 until size) {
          // Each answer reads its own fields, so the count and order must match writeToParcel.
          answers.add(QuestionnaireAnswer.CREATOR.createFromParcel(parcel))
        }
        val isSubmitted = parcel.readInt() != 0
        return QuestionnaireResult(questionnaireId, category, ticketId, answers, isSubmitted)
      }
      override fun newArray(size: Int): Array<QuestionnaireResult?> = arrayOfNulls(size)
    }

    fun fromAnswersAPIResponse(
        response: APIResource<List<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>>, Nothing, APIResourceMeta>): List<QuestionnaireResult> {
      return response.data.map {
        // distinct keeps the first-seen order, so results follow the order of the response
        // records.
        QuestionnaireResultKey(it.attributes.questionnaireId, it.attributes.category,
                               it.relationships?.ticketId)
      }.distinct().map { key ->
        val answers = response.data
            .filter { key.match(it) }.mapNotNull { QuestionnaireAnswer.fromData(it) }
        // Records that fromData cannot convert are skipped, and every result built here is marked
        // submitted.
        QuestionnaireResult(key.questionnaireId, key.category, key.ticketId, answers.toArrayList(),
                            true)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(questionnaireId)
    parcel.writeString(category)
    parcel.writeInt(ticketId?.let {
      // The flag 1 is written inside let, before the outer writeInt writes the id. A null id
      // writes just 0.
      parcel.writeInt(1)
      it
    } ?: 0)
    parcel.writeInt(answers.size)
    answers.forEach { it.writeToParcel(parcel, flags) }
    // Read back as readInt() != 0.
    parcel.writeInt(if (isSubmitted) 1 else 0)
  }
}
