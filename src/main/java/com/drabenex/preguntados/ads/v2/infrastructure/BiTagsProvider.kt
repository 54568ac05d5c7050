/*
 * Keeps an in-memory set of BI tag values taken from the app config. provide() starts an
 * asynchronous config rebuild on the io scheduler and then returns the cached set at once, so a
 * refreshed value only shows up on a later call. The first read fills the cache from the config
 * stored on disk, or with an empty set if none is stored.
 */
package com.drabenex.preguntados.ads.v2.infrastructure

import com.drabenex.preguntados.config.domain.BiTag
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig
import com.drabenex.preguntados.config.domain.services.GetAppConfig
import com.drabenex.preguntados.config.infrastructure.GetAppConfigProvider
import com.drabenex.preguntados.utils.toOptional
import com.drabenex.utils.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class BiTagsProvider {

    /**
     * Null until the first read or the first successful refresh; if a refresh completes first, the
     * disk config is never read.
     */
    private var biTags: Set<String>? = null

    private val getAppConfig: GetAppConfig by lazy { provideGetAppConfig() }

    // Falls back to the config stored on disk until a refresh has completed.
    fun getCachedBiTags(): Set<String> {
        if (biTags == null) {
            biTags = loadBiTags()
        }
        // Not null here, because loadBiTags always returns a set.
        return biTags!!
    }

    private fun loadBiTags(): Set<String> {
        return getAppConfig.fromDisk()
            .map(::getBiTags)
            .map(::toStringList)
            .or { emptyOptionalList() }
            .get()
            .toSet()
    }

    fun provide(): Set<String> {
        refreshBiTags()
        return getCachedBiTags()
    }

    private fun refreshBiTags() {
        // The subscription is not kept, so the refresh cannot be cancelled; on error it is only
        // logged and the cached set stays as it was.
        getAppConfig
            .build(false)
            .subscribeOn(Schedulers.io())
            .map { it.businessIntelligenceTags() }
            .map { it.map { it.value() } }
            .subscribeBy(
                { logError(it) },
                { storeBiTags(it) }
            )
    }


    private fun storeBiTags(it: List<String>) {
        biTags = it.toSet()
    }

    private fun logError(it: Throwable) {
        Logger.e(TAG, "Error", it)
    }

    companion object {
        private const val TAG = "BiTagsProvider"
        private fun provideGetAppConfig() = GetAppConfigProvider.provide()
        private fun getBiTags(it: PreguntadosAppConfig) =
            it.businessIntelligenceTags()
        private fun toStringList(it: List<BiTag>) =
            it.map { it.value() }
        private fun emptyOptionalList() = emptyList<String>().toOptional()
    }
}
