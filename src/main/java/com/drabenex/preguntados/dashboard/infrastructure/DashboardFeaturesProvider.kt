/*
 * Exposes the game's feature list to the dashboard as FeatureInfo items. Each emission of the
 * injected observable is mapped again, so the dashboard sees every update. Features whose type has
 * no dashboard counterpart are dropped, and the survivors keep their original order.
 */
package com.drabenex.preguntados.dashboard.infrastructure

import com.drabenex.dashboard.di.FeaturesProvider
import com.drabenex.dashboard.domain.FeatureInfo
import com.drabenex.dashboard.domain.FeatureType
import com.drabenex.preguntados.features.core.domain.Feature
import io.reactivex.Observable
import java.util.Locale

class DashboardFeaturesProvider(
    private val featuresObservable: Observable<List<Feature>>
) : FeaturesProvider {

    /**
     * Only these ten feature types appear on the dashboard; returning null for any other type is
     * how the caller knows to skip it.
     */
    private fun toFeatureType(name: Feature.Type): FeatureType? =
        when (name) {
            Feature.Type.DAILY_QUESTION_V3 -> FeatureType.DailyQuestion
            Feature.Type.SURVIVAL -> FeatureType.Survival
            Feature.Type.SINGLE_MODE_TOPICS_V4 -> FeatureType.Triviatopics
            Feature.Type.SINGLE_MODE_V2_MISSION_V3 -> FeatureType.Triviathon
            Feature.Type.PIGGY_BANK -> FeatureType.PiggyBank
            Feature.Type.MISSIONS -> FeatureType.Missions
            Feature.Type.CLASSIC_TOURNAMENT_V1 -> FeatureType.CrownLeague
            Feature.Type.PIC_DUEL_V1 -> FeatureType.ElreRio
            Feature.Type.TUG_OF_WAR -> FeatureType.TugOfWar
            Feature.Type.LADDER_V1 -> FeatureType.Ladder
            else -> null
        }

    /**
     * Each emitted list is rebuilt: a feature becomes a FeatureInfo or null, then the nulls are
     * filtered out. For example, a PIGGY_BANK feature becomes type PiggyBank with name
     * "piggy_bank". Locale.US keeps the lowercasing independent of the device language. Places
     * that toDashboardPlace maps to null are discarded.
     */
    override fun mapToGameInfo(): Observable<MutableList<FeatureInfo>> =
        featuresObservable
            .map { features ->
                features.map { feature ->
                    val featureType = toFeatureType(feature.name)
                    if (featureType != null) {
                        FeatureInfo(
                            type = featureType,
                            name = feature.name.name.lowercase(Locale.US),
                            notificationCount = feature.notificationCount,
                            places = feature.places.mapNotNull { DashboardFeaturesProviderKt.toDashboardPlace(it) },
                            progress = feature.progress
                        )
                    } else {
                        null
                    }
                }.filterNotNull().toMutableList()
            }

}
