/*
 * Tracks per user whether the info popup was accepted, asking the provider for the current user id
 * on every call so that both reads and writes follow whoever is signed in at that moment.
 */
package com.drabenex.preguntados.ladder.core.service;

import com.drabenex.preguntados.ladder.core.domain.repository.InfoPopupAcceptedRepository;

import kotlin.jvm.functions.Function0;

public final class InfoPopupService {

    private final Function0<String> userIdProvider;
    private final InfoPopupAcceptedRepository popupAcceptedRepository;

    public InfoPopupService(Function0<String> userIdProvider, InfoPopupAcceptedRepository popupAcceptedRepository) {
        this.userIdProvider = userIdProvider;
        this.popupAcceptedRepository = popupAcceptedRepository;
    }

    public final boolean shouldShowPopup() {
        // Negates the repository lookup, so this stays true until popupAccepted has stored this
        // same id.
        return !popupAcceptedRepository.wasAcceptedBy(userIdProvider.invoke());
    }

    public final void popupAccepted() {
        popupAcceptedRepository.put(userIdProvider.invoke());
    }
}
