package com.drabenex.preguntados.classic.tournament.presentation.inprogress

import com.drabenex.preguntados.classic.tournament.core.domain.Reward
import com.drabenex.preguntados.classic.tournament.core.domain.RewardCategory
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary
import org.joda.time.DateTime

// What the in-progress ranking screen reads of a summary: the countdown runs to its finish date,
// the rewards are its categories with their prizes.
internal val TournamentSummary.countdown: DateTime get() = finishDate

internal val TournamentSummary.rewards: List<RewardCategory> get() = categories

internal val RewardCategory.prizes: List<Reward> get() = reward
