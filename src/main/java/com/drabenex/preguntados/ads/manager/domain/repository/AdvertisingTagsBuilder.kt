/*
 * Collects advertising tags: add stores tags on the builder, and build asks the provider for more
 * tags, then emits all of them, plus the defaults, as one lowercased, comma-separated string.
 */
package com.drabenex.preguntados.ads.manager.domain.repository

import java.util.Locale
import com.drabenex.preguntados.ads.infrastructure.TagsProvider
import io.reactivex.Single

class AdvertisingTagsBuilder(private val tagsProvider: TagsProvider) {

    private val tags = mutableSetOf<String>()

    /**
     * Everything is merged into the shared set, so later builds keep earlier tags; lowercasing
     * happens after joining, so "A" and "a" both survive.
     */
    private fun joinTags(tags: List<String>): String {
        this.tags.addAll(AdvertisingTagsBuilderKt.defaultTags)
        this.tags.addAll(tags)
        return this.tags.joinToString(separator = ",").lowercase(Locale.getDefault())
    }

    fun add(tag: String) = apply {
        tags.add(tag)
    }

    fun build(): Single<String> {
        return tagsProvider
            .provide()
            .map { tags -> joinTags(tags) }
    }


}
