/*
 * Wraps a list of categories in one Serializable data class.
 */
package com.drabenex.preguntados.classic.tournament.presentation.info

import com.drabenex.preguntados.classic.tournament.core.domain.Category
import java.io.Serializable

data class CategoriesWrapper(val categories: List<Category>): Serializable
