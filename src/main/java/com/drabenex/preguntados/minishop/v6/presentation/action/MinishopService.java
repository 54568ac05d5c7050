/*
 * Measures how long a minishop fetch takes by storing a start timestamp in a RequestTimeRepository
 * and later subtracting it from the current time. registerGetMinishopStartTime has to run before
 * getGetMinishopSpentTime, otherwise the result depends on whatever the repository already holds.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action;

import com.drabenex.preguntados.minishop.v6.core.repository.RequestTimeRepository;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class MinishopService {
    private final RequestTimeRepository repository;

    public MinishopService(RequestTimeRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    private final long currentTime() {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
        Date time = instance.getTime();
        Intrinsics.checkExpressionValueIsNotNull(time, "Calendar.getInstance().time");
        return time.getTime();
    }

    public final long getGetMinishopSpentTime() {
        // The result is in milliseconds and can turn negative if the system clock moves back
        // between the two calls.
        return currentTime() - repository.get();
    }

    public final void registerGetMinishopStartTime() {
        repository.save(currentTime());
    }
}
