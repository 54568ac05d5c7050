/*
 * Checks that AdvertisingTagsBuilder puts aps_dfp before the TagsProvider's tags and joins them
 * with commas, e.g. [ab_x, user_y] gives "aps_dfp,ab_x,user_y".
 */
package com.drabenex.preguntados.ads.manager.domain.repository

import com.drabenex.preguntados.ads.infrastructure.TagsProvider
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class AdvertisingTagsBuilderTest {

    @Test
    fun `the default tag and the provided ones are sent comma separated`() {
        val tags = AdvertisingTagsBuilder(TagsProvider { Single.just(listOf("ab_x", "user_y")) }).build().blockingGet()

        assertEquals("aps_dfp,ab_x,user_y", tags)
    }
}
