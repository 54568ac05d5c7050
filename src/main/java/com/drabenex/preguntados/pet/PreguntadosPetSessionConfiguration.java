/*
 * Supplies the pet feature's session data. The login cookie and player id come from the
 * credentials manager, the agent string is built from the Android context, and the user tag is
 * read from the on-disk app config. The tag is captured once in the constructor, while the other
 * values are looked up again on every call.
 */
package com.drabenex.preguntados.pet;

import com.annimon.stream.Optional;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.utils.network.EterAgent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PreguntadosPetSessionConfiguration implements SessionConfiguration {

    private final String tag;

    public PreguntadosPetSessionConfiguration() {
        DiskAppConfigRepository appConfigRepository = DiskAppConfigRepositoryProvider.provide();
        Intrinsics.checkNotNullExpressionValue(appConfigRepository, "DiskAppConfigRepositoryProvider.provide()");
        // The disk config is mapped through TagMapper; an empty config and a config without a tag
        // both leave the field null.
        tag = (String) ((Optional) appConfigRepository
                .getFromDisk()
                .map(TagMapper.INSTANCE)).orElse((Object) null);
    }

    private final CredentialsManager credentials() {
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        Intrinsics.checkNotNullExpressionValue(credentialsManager, "CredentialManagerFactory.provide()");
        return credentialsManager;
    }

    @NotNull
    @Override
    public String getCookie() {
        String cookie = credentials().getCookie();
        // Kotlin's null check throws a NullPointerException here if the credentials manager holds
        // no cookie.
        Intrinsics.checkNotNullExpressionValue(cookie, "credentialsManager.cookie");
        return cookie;
    }

    @NotNull
    @Override
    public String getEterAgent() {
        // A new builder runs on each call, so the agent text is rebuilt rather than cached.
        String eterAgent = new EterAgent.Builder(AndroidComponentsFactory.provideContext()).buildDefault();
        Intrinsics.checkNotNullExpressionValue(eterAgent, "EterAgent.Builder(Androi…ext()).default.toString()");
        return eterAgent;
    }

    @Override
    public long getPlayerId() {
        return credentials().getUserId();
    }

    @NotNull
    @Override
    public String getUserTag() {
        return tag;
    }
}
