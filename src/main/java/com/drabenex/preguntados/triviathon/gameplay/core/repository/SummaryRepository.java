/*
 * Write-only sink for a Summary; put stores it.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.action.Summary;

public interface SummaryRepository {
    void put(Summary summary);
}
