/*
 * Supplies session data to the ranking module. The user tag is read from the app configuration on
 * disk once, at construction, while the cookie, name, player id and Facebook id are looked up from
 * the credentials manager on every call. The agent string is built from the Android context each
 * time it is requested. Getters wrapped in a null check throw when their value is null, whereas
 * getFacebookId and getUserTag pass null through.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.ranking.RankingVariants;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.utils.network.EterAgent;


import kotlin.jvm.internal.Intrinsics;

public final class RankingSessionConfiguration implements SessionConfiguration {

    private final String tag;

    public RankingSessionConfiguration() {
        DiskAppConfigRepository provide = DiskAppConfigRepositoryProvider.provide();
        Intrinsics.checkExpressionValueIsNotNull(provide, "DiskAppConfigRepositoryProvider.provide()");
        // The tag is null if the disk configuration is absent or has no tag. It is never
        // reassigned, so a tag saved later is not seen by this instance.
        this.tag = (String) provide.getFromDisk().map(TagExtractor.INSTANCE).orElse((Object)null);
    }

    private final CredentialsManager credentialsManager() {
        // The manager is fetched from the factory on each call rather than kept in a field, so
        // every getter uses whichever manager the factory currently provides.
        CredentialsManager provide = CredentialManagerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(provide, "CredentialManagerFactory.provide()");
        return provide;
    }

    @Override
    public String getCookie() {
        String cookie = this.credentialsManager().getCookie();
        Intrinsics.checkExpressionValueIsNotNull(cookie, "credentialsManager.cookie");
        return cookie;
    }

    @Override
    public String getEterAgent() {
        String eterAgent = (new EterAgent.Builder(AndroidComponentsFactory.provideContext())).buildDefault();
        Intrinsics.checkExpressionValueIsNotNull(eterAgent, "EterAgent.Builder(Androi…ext()).default.toString()");
        return eterAgent;
    }

    @Override
    public String getFacebookId() {
        return this.credentialsManager().getFacebookId();
    }

    @Override
    public String getName() {
        String username = this.credentialsManager().getUsername();
        Intrinsics.checkExpressionValueIsNotNull(username, "credentialsManager.username");
        return username;
    }

    @Override
    public long getPlayerId() {
        return this.credentialsManager().getUserId();
    }

    public RankingVariants getRankingVariants() {
        // Each call returns a new TogglesRankingVariants.
        return new TogglesRankingVariants();
    }

    @Override
    public String getUserTag() {
        return this.tag;
    }
}
