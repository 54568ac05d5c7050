/*
 * Hides the piggy bank. invoke starts from the hide expiration supplied by the expiration service
 * and chains two steps onto it, each built with a reference to this action. It returns the
 * resulting Completable for the caller to subscribe to.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.repository.ConfigurationRepository;
import com.drabenex.piggybank.v1.core.service.ExpirationService;
import com.drabenex.piggybank.v1.presentation.ViewEvent;

import io.reactivex.Completable;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class HidePiggyBank {

    final ConfigurationRepository repository;
    private final ExpirationService expirationService;
    final Subject<ViewEvent> subject;

    /**
     * Each dependency is null-checked in turn, and the first null one throws before any field is
     * set.
     */
    public HidePiggyBank(ConfigurationRepository repository, ExpirationService expirationService, Subject<ViewEvent> subject) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(expirationService, "expirationService");
        Intrinsics.checkParameterIsNotNull(subject, "subject");
        this.repository = repository;
        this.expirationService = expirationService;
        this.subject = subject;
    }

    public final Completable invoke() {
        // stores the hide expiration, then publishes the hidden event
        Completable hidden = this.expirationService.getHideExpiration()
                .b(new HideExpirationFunction(this))
                .b(new PublishHiddenEventAction(this));
        // Throws if the chain built above is null.
        Intrinsics.checkExpressionValueIsNotNull(hidden, "expirationService.getHid…Event(PiggyBankHidden)) }");
        return hidden;
    }
}
