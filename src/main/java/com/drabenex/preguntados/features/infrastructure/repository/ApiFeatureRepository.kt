/*
 * Fetches the current user's features from the client and turns each known response into a
 * Feature. findAll drives the path: fetch, retry, then toFeatures filters out unknown names before
 * toFeature builds each model.
 */
package com.drabenex.preguntados.features.infrastructure.repository

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.features.core.domain.Feature
import com.drabenex.preguntados.features.core.domain.repository.FeaturesRepository
import com.drabenex.preguntados.features.infrastructure.representation.FeatureResponse
import io.reactivex.Single
import java.util.Locale

open class ApiFeatureRepository(private val client: FeatureClient, private val userCredentialsManager: CredentialsManager) :
    FeaturesRepository {

    private fun toFeatures(list: List<FeatureResponse>?) = list
        ?.filter { isKnownType(it) }
        ?.map(::toFeature)
        ?: emptyList()

    private fun isKnownType(response: FeatureResponse): Boolean {
        // Upper-cases with Locale.US so a name like survival matches SURVIVAL whatever the device
        // locale.
        val nameUpperCase = response.name.uppercase(Locale.US)
        return Feature.Type.values().any { it.name == nameUpperCase }
    }

    private fun toFeature(response: FeatureResponse): Feature {
        val nameUpperCase = response.name.uppercase(Locale.US)
        // Cannot throw here because toFeatures only passes responses that isKnownType accepted.
        val name = Feature.Type.valueOf(nameUpperCase)
        val notificationCount = response.notificationsCount
        val remainingSeconds = response.remainingSeconds
        // Places for which toModel returns null are dropped.
        val places = response.places.orEmpty().mapNotNull { ApiFeatureRepositoryKt.toModel(it) }
        val rewards = response.rewards?.let { ApiFeatureRepositoryKt.toRewards(it) } ?: emptyList()
        val data = response.data ?: emptyMap()
        val progress = response.progress
        // A negative notificationsCount makes Feature's require throw, failing the whole Single.
        return Feature(name, notificationCount, remainingSeconds, places, rewards, data, progress)
    }

    override fun findAll(): Single<List<Feature>> {
        // The user id is read when findAll is called, not on each subscription.
        val userId = userCredentialsManager.getUserId()
        return client.getFeatures(userId)
            .retry(2)
            .map { toFeatures(it.features) }
    }
}
