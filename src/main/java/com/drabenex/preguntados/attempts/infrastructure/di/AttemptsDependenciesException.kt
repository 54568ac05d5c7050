/*
 * Thrown when a referral's full dependencies are requested before init.
 */
package com.drabenex.preguntados.attempts.infrastructure.di

class AttemptsDependenciesException(referral : String) : RuntimeException("Attempts dependencies not initialized for $referral")
