/*
 * Assembles an ElreRioNotificationService from a reset timer that AttemptsProvider gives for the
 * "ladder" key, a LocalClock, and a LastCheck service tied to the given user id function. Each
 * call builds new parts and a new service.
 */
package com.drabenex.preguntados.ladder.infrastructure.di;

import android.content.Context;

import com.drabenex.preguntados.attempts.AttemptsProvider;
import com.drabenex.preguntados.attempts.TimeToReset;
import com.drabenex.preguntados.ladder.presentation.notification.LocalClock;
import com.drabenex.preguntados.ladder.presentation.notification.ElreRioNotificationService;
import com.drabenex.preguntados.lastcheck.LastCheckFactory;
import com.drabenex.preguntados.lastcheck.core.LastCheck;

import kotlin.jvm.functions.Function0;

public final class ElreRioNotificationServiceFactory {

    public static final ElreRioNotificationServiceFactory INSTANCE = new ElreRioNotificationServiceFactory();

    private ElreRioNotificationServiceFactory() {
    }

    public final ElreRioNotificationService create(Context context, Function0<Long> userId) {
        TimeToReset timeToReset = AttemptsProvider.INSTANCE.timeToReset(context, "ladder");
        LastCheck lastCheck = LastCheckFactory.INSTANCE.createLastCheckService(context, userId, "pic_duel");
        // A new LocalClock is created per service, so no clock state is shared between services.
        return new ElreRioNotificationService(timeToReset, new LocalClock(), lastCheck);
    }
}
