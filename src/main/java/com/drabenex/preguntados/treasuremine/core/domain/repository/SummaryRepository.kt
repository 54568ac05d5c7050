/*
 * Stores a Summary and later returns it, or null when none is held.
 */
package com.drabenex.preguntados.treasuremine.core.domain.repository

import com.drabenex.preguntados.treasuremine.core.domain.model.Summary

interface SummaryRepository {

    fun put(it: Summary)

    fun get(): Summary?
}
