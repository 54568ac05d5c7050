/*
 * Resolves a ladder deep link to the ladder screen, ignoring any parameters. The intent is built
 * eagerly when execute is called, not on subscription, using a session info provider that wraps
 * the injected credentials manager.
 */
package com.drabenex.preguntados.deeplink.parsers;

import android.content.Context;
import android.content.Intent;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.ladder.infrastructure.di.LadderModule;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.ladder.v1.infrastructure.PreguntadosSessionInfoProvider;

import java.util.Map;

import io.reactivex.Maybe;

public final class LadderDeepLinkParser implements DeepLinkParser {

    private final Context context;
    private final CredentialsManager credentialsManager;

    public LadderDeepLinkParser(Context context, CredentialsManager credentialsManager) {
        this.context = context;
        this.credentialsManager = credentialsManager;
    }

    @Override
    public Maybe<Intent> execute(Map<String, String> parameters) {
        return Maybe.just(createLadderIntent());
    }

    private Intent createLadderIntent() {
        // A fresh provider wraps the shared credentials manager on each call.
        PreguntadosSessionInfoProvider provider = new PreguntadosSessionInfoProvider(credentialsManager);
        return LadderModule.INSTANCE.createLadderIntent(context, provider);
    }
}
