package com.solbevia.fespli.questionnaire

import android.view.View

/**
 * アイテムがないことを表すViewHolder
 */
class EmptyViewHolder(view: View) : QuestionnaireRecyclerViewHolder(view)
