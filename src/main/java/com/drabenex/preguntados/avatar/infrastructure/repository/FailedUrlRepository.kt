/*
 * Keeps a list of URLs that are recorded as failed.
 */
package com.drabenex.preguntados.avatar.infrastructure.repository

interface FailedUrlRepository {

    fun save(url: String)
    fun get(): List<String>

}
