package com.drabenex.preguntados.onboarding.domain.service

interface Clock {
    /**
     * The current time in milliseconds since the epoch (deadlines are compared with it).
     */
    fun now(): Long
}
