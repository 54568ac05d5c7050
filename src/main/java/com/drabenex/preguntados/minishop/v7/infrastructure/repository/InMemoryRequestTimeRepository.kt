package com.drabenex.preguntados.minishop.v7.infrastructure.repository

import com.drabenex.preguntados.minishop.v7.core.repository.RequestTimeRepository

/**
 * Kept only in memory: starts at 0 and is lost with the instance (as in v6).
 */
class InMemoryRequestTimeRepository : RequestTimeRepository {
    private var time = 0L

    override fun get(): Long = time

    override fun save(time: Long) {
        this.time = time
    }
}
