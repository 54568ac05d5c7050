/*
 * Holds failed URLs in process memory, without duplicates, and keeps at most 1000 of them.
 */
package com.drabenex.preguntados.avatar.infrastructure.repository

object InMemoryFailedUrlRepository : FailedUrlRepository {

    private const val limit = 1000
    private val urls = mutableSetOf<String>()

    override fun save(url: String) {
        urls.add(url)
        if (urls.size > limit) {
            // mutableSetOf keeps insertion order, so first() is the oldest entry. For example,
            // saving a 1001st distinct URL drops the first URL saved.
            urls.remove(urls.first())
        }
    }

    override fun get() = urls.toList()

}
