/*
 * Data event that wraps a single CategorySummary and is compared by value.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary

data class NewGameEvent(val category: CategorySummary)
