package com.drabenex.preguntados.minishop.v7.infrastructure.repository

/**
 * Keeps the time (millis) at which the cached minishops expire; nothing saved yet reads as expired.
 */
class TtlRepository {
    private var ttl = 0L

    fun get(): Long = ttl

    fun save(ttl: Long) {
        this.ttl = ttl
    }
}
