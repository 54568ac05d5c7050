/*
 * Remembers whether the adult result has already been resolved.
 */
package com.drabenex.preguntados.age.confirmation.domain

interface ResolvedAgeStore {
    fun isAdultResolved(): Boolean
    fun markAdultResolved(isAdult: Boolean)
}
