/*
 * Measures how long a minishop load takes by saving a start timestamp in a RequestTimeRepository
 * and later subtracting it from the current time, both in epoch milliseconds.
 */
package com.drabenex.preguntados.minishop.v2.presentation.action;

import com.drabenex.preguntados.minishop.v2.core.repository.RequestTimeRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

public final class MinishopService {
    private final RequestTimeRepository repository;

    public MinishopService(RequestTimeRepository requestTimeRepository) {
        Intrinsics.checkParameterIsNotNull(requestTimeRepository, "repository");
        this.repository = requestTimeRepository;
    }

    private final long getCurrentTime() {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) instance, "Calendar.getInstance()");
        Date time = instance.getTime();
        Intrinsics.checkExpressionValueIsNotNull((Object) time, "Calendar.getInstance().time");
        return time.getTime();
    }

    public final long getGetMinishopSpentTime() {
        // For example, a stored start of 1000 and a current time of 4500 give 3500 ms; the result
        // assumes registerGetMinishopStartTime saved a value first.
        return getCurrentTime() - this.repository.get();
    }

    public final void registerGetMinishopStartTime() {
        this.repository.save(getCurrentTime());
    }
}
