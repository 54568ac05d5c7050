/*
 * Pairs a category with a high score value.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain

data class ScoreCategory(val category: Category, val highScore: Int)
