/*
 * Maps each ranking-row case to four resource ids: the row background, the name text colour, the
 * position text colour and the medal drawable. GOLD, SILVER and BRONZE differ from one another
 * only in position colour and medal, and their LOCAL_USER_ versions change just the background and
 * name colours.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking.recycler

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.drabenex.preguntados.classic.tournament.R

/**
 * Colours and medal of a ranking row, by the player's category; the LOCAL_USER_ ones mark the
 * player's own row. A player with no category gets no medal (a transparent drawable).
 */
enum class CategoryResources(
    @ColorRes val categoryColor: Int,
    @ColorRes val categoryTextColor: Int,
    @ColorRes val positionTextColor: Int,
    @DrawableRes val medalResource: Int
) {
    GOLD(R.color.tournament_row_background, R.color.tournament_row_text, R.color.goldRewardBox, R.drawable.gold_category),
    SILVER(R.color.tournament_row_background, R.color.tournament_row_text, R.color.silverRewardBox, R.drawable.silver),
    BRONZE(R.color.tournament_row_background, R.color.tournament_row_text, R.color.bronzeRewardBox, R.drawable.bronze),
    /**
     * The position text takes the plain row text colour, not a reward colour.
     */
    NONE(R.color.tournament_row_background, R.color.tournament_row_text, R.color.tournament_row_text, android.R.color.transparent),
    LOCAL_USER_GOLD(R.color.tournament_local_row_background, R.color.tournament_local_row_text, R.color.goldRewardBox, R.drawable.gold_category),
    LOCAL_USER_SILVER(R.color.tournament_local_row_background, R.color.tournament_local_row_text, R.color.silverRewardBox, R.drawable.silver),
    LOCAL_USER_BRONZE(R.color.tournament_local_row_background, R.color.tournament_local_row_text, R.color.bronzeRewardBox, R.drawable.bronze),
    /**
     * Unlike the medal rows, the position text here also switches to the local row text colour.
     */
    LOCAL_USER_NONE(R.color.tournament_local_row_background, R.color.tournament_local_row_text, R.color.tournament_local_row_text, android.R.color.transparent)
}
