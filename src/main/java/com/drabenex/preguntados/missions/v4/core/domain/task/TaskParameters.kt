/*
 * Holds an optional question category, which Task requires for CATEGORY_CORRECT_ANSWER tasks.
 */
package com.drabenex.preguntados.missions.v4.core.domain.task

import com.drabenex.preguntados.missions.v4.core.domain.QuestionCategory
import java.io.Serializable

data class TaskParameters(val questionCategory: QuestionCategory?) : Serializable
