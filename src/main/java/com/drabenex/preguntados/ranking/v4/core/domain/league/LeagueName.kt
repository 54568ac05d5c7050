/*
 * Twelve leagues; the tracker reports each as its name lowercased with Locale.US, so GENIUS_2 is
 * sent as "genius_2".
 */
package com.drabenex.preguntados.ranking.v4.core.domain.league

enum class LeagueName {
    APPRENTICE_1,
    APPRENTICE_2,
    APPRENTICE_3,
    EXPERT_1,
    EXPERT_2,
    EXPERT_3,
    MASTER_1,
    MASTER_2,
    MASTER_3,
    GENIUS,
    GENIUS_2,
    GENIUS_3
}
