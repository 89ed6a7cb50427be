/*
 * Abstract RecyclerView.ViewHolder base with no members, giving questionnaire holders one shared
 * type.
 */
package com.solbevia.fespli.questionnaire

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class QuestionnaireRecyclerViewHolder(view: View)
    : RecyclerView.ViewHolder(view)
