package com.drabenex.extrachance.core.domain.model

/**
 * What SaveExtraChance turns into a stored ExtraChance: the chance's iteration and costs with its
 * question.
 */
data class NewExtraChance(val info: ExtraChanceInfo, val question: ExtraChanceQuestion)
