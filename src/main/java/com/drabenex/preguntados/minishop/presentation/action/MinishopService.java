/*
 * Measures how long fetching a minishop takes. One method stores the wall-clock time in a
 * RequestTimeRepository, and the other subtracts the stored value from the current time. The
 * result is only meaningful if the start was registered first.
 */
package com.drabenex.preguntados.minishop.presentation.action;

import com.drabenex.preguntados.minishop.core.repository.RequestTimeRepository;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class MinishopService {

    private final RequestTimeRepository repository;

    public MinishopService(RequestTimeRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    /**
     * Current wall-clock time in epoch milliseconds, taken from a fresh Calendar.
     */
    private final long getCurrentTime() {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");

        Date time = instance.getTime();
        Intrinsics.checkExpressionValueIsNotNull(time, "Calendar.getInstance().time");
        return time.getTime();
    }

    /**
     * Returns the milliseconds elapsed since the start time
     * saved by registerGetMinishopStartTime.
     */
    public final long getGetMinishopSpentTime() {
        // For example, a saved start of 1000 with the clock now at 1750 gives 750 ms. The result
        // depends on whatever the repository returns, so a stale start gives a larger value.
        return getCurrentTime() - repository.get();
    }

    /**
     * Saves the current time as the start time
     * of the GetMinishop request.
     */
    public final void registerGetMinishopStartTime() {
        repository.save(getCurrentTime());
    }
}
