/*
 * Routes the notification question to one of two services according to a toggle. When the
 * multi-feature toggle is enabled, the available-feature-change check answers; otherwise the
 * ElreRio reset check does. The Toggle object is fetched once, lazily, through
 * MultifeatureToggleProvider, while its isEnabled is read again on every hasNotification call.
 */
package com.drabenex.preguntados.ladder.presentation.notification;

import com.drabenex.preguntados.toggles.domain.model.Toggle;
import com.drabenex.preguntados.treasuremine.presentation.notification.FeatureNotificationService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LadderDelegateNotificationService implements FeatureNotificationService {

    private final AvailableFeatureChangedService availableFeatureChangedService;
    private final ElreRioNotificationService elreRioService;
    private final Lazy multifeatureToggle$delegate;

    @Override
    public boolean hasNotification() {
        FeatureNotificationService service;
        if (this.isMultifeatureEnabled()) {
            service = this.availableFeatureChangedService;
        } else {
            service = this.elreRioService;
        }

        return service.hasNotification();
    }

    private final Toggle getMultifeatureToggle() {
        return (Toggle)this.multifeatureToggle$delegate.getValue();
    }

    private final boolean isMultifeatureEnabled() {
        Toggle toggle = this.getMultifeatureToggle();
        return toggle.isEnabled();
    }

    public LadderDelegateNotificationService(AvailableFeatureChangedService availableFeatureChangedService, ElreRioNotificationService elreRioService) {
        super();
        this.availableFeatureChangedService = availableFeatureChangedService;
        this.elreRioService = elreRioService;
        // Being lazy, the toggles service is not touched at construction; the first
        // hasNotification call triggers the lookup and later calls reuse the cached Toggle.
        this.multifeatureToggle$delegate = LazyKt.lazy(MultifeatureToggleProvider.INSTANCE);
    }
}
