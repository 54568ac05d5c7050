/*
 * Assembles the ladder notification stack for a context and a user id supplier. Both concrete
 * services are built by their DI factories and wrapped in the toggle-based delegate. The delegate
 * is then placed in a single-item list for LocalLadderNotificationService. The shared INSTANCE is
 * the only entry point because the constructor is private.
 */
package com.drabenex.preguntados.ladder.presentation.notification;

import android.content.Context;

import com.drabenex.preguntados.ladder.infrastructure.di.AvailableFeatureChangedServiceFactory;
import com.drabenex.preguntados.ladder.infrastructure.di.ElreRioNotificationServiceFactory;
import com.drabenex.preguntados.treasuremine.presentation.notification.FeatureNotificationService;
import com.drabenex.preguntados.treasuremine.presentation.notification.TreasureMineNotificationService;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LadderNotificationServiceFactory {

    public static final LadderNotificationServiceFactory INSTANCE = new LadderNotificationServiceFactory();

    private final FeatureNotificationService createDelegateService(Context context, Function0<Long> userIdProvider) {
        AvailableFeatureChangedService availableFeatureService = AvailableFeatureChangedServiceFactory.INSTANCE.create(context);
        // userIdProvider reaches only the ElreRio factory; the available-feature path needs just
        // the context.
        ElreRioNotificationService elreRioService = ElreRioNotificationServiceFactory.INSTANCE.create(context, userIdProvider);
        return new LadderDelegateNotificationService(availableFeatureService, elreRioService);
    }

    public final TreasureMineNotificationService create(Context context, Function0<Long> userIdProvider) {
        // With one element in the list, the count is 1 exactly when the delegate reports a
        // notification.
        List<FeatureNotificationService> services = CollectionsKt.listOf(this.createDelegateService(context, userIdProvider));
        return new LocalLadderNotificationService(services);
    }

    private LadderNotificationServiceFactory() {
    }
}
