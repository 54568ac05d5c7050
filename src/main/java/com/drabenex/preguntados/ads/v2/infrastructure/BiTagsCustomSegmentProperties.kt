package com.drabenex.preguntados.ads.v2.infrastructure

import android.annotation.SuppressLint

import com.drabenex.ads.core.space.domain.CustomSegmentProperties
import com.drabenex.preguntados.config.domain.BiTag
import com.drabenex.preguntados.config.infrastructure.GetAppConfigProvider

import io.reactivex.rxjava3.schedulers.Schedulers

class BiTagsCustomSegmentProperties : CustomSegmentProperties {

    /**
     * Starts empty, so get() returns an empty map until a load completes.
     */
    private var segmentProperties: Map<String, List<String>> = emptyMap()

    /**
     * All tag values go under the single "bi_tags" key; an empty tag list still yields that key
     * with an empty list.
     */
    fun mapToSegmentProperties(tags: List<BiTag>): Map<String, List<String>> {
        return mapOf(
            BI_TAGS_KEY to tags.map { it.value() },
        )
    }

    // Reloads the tags in the background; errors are ignored and the last value is kept.
    @SuppressLint("CheckResult")
    fun loadSegmentProperties() {
        GetAppConfigProvider.provide().build(false).subscribeOn(Schedulers.io())
            .map { it.businessIntelligenceTags() }
            .map(::mapToSegmentProperties)
            .subscribe(
                { segmentProperties = it },
                { },
            )
    }

    // Returns the properties loaded so far while triggering a refresh.
    override fun get(): Map<String, List<String>> {
        loadSegmentProperties()
        return segmentProperties
    }

    companion object {
        private const val BI_TAGS_KEY = "bi_tags"
    }
}
