/*
 * Maps each league to the drawable and the display-name string shown for it in the ranking
 * screens. Both lookups are stateless `when` expressions over LeagueName, so callers can use them
 * in any order. Images come from this module's R, while names come from the shared resources
 * module's R.
 */
package com.drabenex.preguntados.ranking.v4.presentation.league

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName

object LeagueAssetsResolver {

    /**
     * Returns a drawable resource id. The `when` has no else branch, so a new LeagueName value
     * stops compilation until it gets an image here and a string below.
     */
    @DrawableRes
    fun resolveImageResId(leagueName: LeagueName) = when (leagueName) {
        LeagueName.APPRENTICE_1 -> R.drawable.ic_apprentice_1
        LeagueName.APPRENTICE_2 -> R.drawable.ic_apprentice_2
        LeagueName.APPRENTICE_3 -> R.drawable.ic_apprentice_3
        LeagueName.EXPERT_1 -> R.drawable.ic_expert_1
        LeagueName.EXPERT_2 -> R.drawable.ic_expert_2
        LeagueName.EXPERT_3 -> R.drawable.ic_expert_3
        LeagueName.MASTER_1 -> R.drawable.ic_master_1
        LeagueName.MASTER_2 -> R.drawable.ic_master_2
        LeagueName.MASTER_3 -> R.drawable.ic_master_3
        // GENIUS has no numeric suffix in either resource name, unlike GENIUS_2 and GENIUS_3.
        LeagueName.GENIUS -> R.drawable.ic_genius
        LeagueName.GENIUS_2 -> R.drawable.ic_genius_2
        LeagueName.GENIUS_3 -> R.drawable.ic_genius_3
    }

    /**
     * Returns the string resource id for the league title. The EXPERT levels use the
     * league_advanced strings, not league_expert ones.
     */
    @StringRes
    fun resolveStringResId(leagueName: LeagueName) = when (leagueName) {
        LeagueName.APPRENTICE_1 -> com.drabenex.preguntados.resources.R.string.league_apprentice_I
        LeagueName.APPRENTICE_2 -> com.drabenex.preguntados.resources.R.string.league_apprentice_II
        LeagueName.APPRENTICE_3 -> com.drabenex.preguntados.resources.R.string.league_apprentice_III
        LeagueName.EXPERT_1 -> com.drabenex.preguntados.resources.R.string.league_advanced_I
        LeagueName.EXPERT_2 -> com.drabenex.preguntados.resources.R.string.league_advanced_II
        LeagueName.EXPERT_3 -> com.drabenex.preguntados.resources.R.string.league_advanced_III
        LeagueName.MASTER_1 -> com.drabenex.preguntados.resources.R.string.league_master_I
        LeagueName.MASTER_2 -> com.drabenex.preguntados.resources.R.string.league_master_II
        LeagueName.MASTER_3 -> com.drabenex.preguntados.resources.R.string.league_master_III
        LeagueName.GENIUS -> com.drabenex.preguntados.resources.R.string.league_genius
        LeagueName.GENIUS_2 -> com.drabenex.preguntados.resources.R.string.league_genius_II
        LeagueName.GENIUS_3 -> com.drabenex.preguntados.resources.R.string.league_genius_III
    }
}
