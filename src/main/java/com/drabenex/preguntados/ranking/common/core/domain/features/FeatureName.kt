package com.drabenex.preguntados.ranking.common.core.domain.features

/**
 * The game features whose events can give ranking points (RankingFeaturesRepository maps the
 * dashboard's feature ids to these).
 */
enum class FeatureName {
    SURVIVAL,
    TOPICS,
    MISSIONS,
    TUG_OF_WAR,
    DAILY_QUESTION,
    TRIVIATHON,
    PIC_DUEL
}
