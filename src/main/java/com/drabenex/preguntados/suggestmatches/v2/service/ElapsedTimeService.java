/*
 * Reports the time since the last recorded mark and records a new mark.
 */
package com.drabenex.preguntados.suggestmatches.v2.service;

import com.drabenex.preguntados.suggestmatches.v2.domain.ElapsedTime;

public interface ElapsedTimeService {

    ElapsedTime findElapsedTime();

    void scheduleNextDate();
}
