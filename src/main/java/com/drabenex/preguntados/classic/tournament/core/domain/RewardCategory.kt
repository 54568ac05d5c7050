package com.drabenex.preguntados.classic.tournament.core.domain

/**
 * The in-progress ranking screen's name for a category of the summary with its rewards.
 */
typealias RewardCategory = Category
