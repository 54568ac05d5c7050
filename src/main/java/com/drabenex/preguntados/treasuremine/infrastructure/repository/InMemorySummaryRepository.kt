/*
 * Keeps one Summary in memory, so it is lost with this instance.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.repository

import com.drabenex.preguntados.treasuremine.core.domain.model.Summary
import com.drabenex.preguntados.treasuremine.core.domain.repository.SummaryRepository

internal class InMemorySummaryRepository : SummaryRepository {

    /**
     * Stays null until the first put, and each put replaces it.
     */
    private var summary: Summary? = null

    override fun get() = summary

    override fun put(summary: Summary) {
        this.summary = summary
    }
}
