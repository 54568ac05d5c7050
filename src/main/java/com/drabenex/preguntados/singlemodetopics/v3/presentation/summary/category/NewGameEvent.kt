/*
 * Wraps one CategorySummary as an immutable value, compared and hashed by that category.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary

data class NewGameEvent(val category: CategorySummary)
