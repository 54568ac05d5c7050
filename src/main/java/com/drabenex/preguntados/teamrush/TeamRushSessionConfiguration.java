/*
 * Supplies the values a team rush session needs: cookie, agent string, social id, name, player id
 * and user tag. The tag is read once, from the disk-cached app config, when the object is built.
 * Every credential value is instead looked up through the credentials factory on each call. So the
 * tag keeps the value seen at construction, while the other getters reflect whatever the factory
 * returns at call time.
 */
package com.drabenex.preguntados.teamrush;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.teamrush.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.utils.network.EterAgent;

import kotlin.jvm.internal.Intrinsics;

public final class TeamRushSessionConfiguration implements
        SessionConfiguration {

    /**
     * Fixed at construction; null when nothing is cached on disk or the cached config has no tag.
     */
    private final String tag;

    public TeamRushSessionConfiguration() {
        DiskAppConfigRepository repository = DiskAppConfigRepositoryProvider.provide();
        Intrinsics.checkExpressionValueIsNotNull(repository, "DiskAppConfigRepositoryProvider.provide()");
        // The user tag comes from the app config cached on disk, if present.
        this.tag = repository.getFromDisk()
                .map(TagMapper.INSTANCE)
                .orElse((String) null);
    }

    /**
     * Looked up on every call rather than stored, so each getter uses whatever manager the factory
     * provides at that moment.
     */
    private CredentialsManager getCredentialsManager() {
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(credentialsManager, "CredentialManagerFactory.provide()");
        return credentialsManager;
    }

    /**
     * The Kotlin null check throws if the manager returns a null cookie.
     */
    @Override public String getCookie() {
        String cookie = getCredentialsManager().getCookie();
        Intrinsics.checkExpressionValueIsNotNull(cookie, "credentialsManager.cookie");
        return cookie;
    }

    /**
     * Builds a new default agent string from the Android context on every call; nothing is cached.
     */
    @Override public String getEterAgent() {
        String eterString =
                new EterAgent.Builder(AndroidComponentsFactory.provideContext()).buildDefault()
                        .toString();
        Intrinsics.checkExpressionValueIsNotNull(eterString, "EterAgent.Builder(Androi…ext()).default.toString()");
        return eterString;
    }

    /**
     * Unlike the cookie and name, this value has no null check, so a null from the manager is
     * passed straight through.
     */
    @Override public String getFacebookId() {
        return getCredentialsManager().getFacebookId();
    }

    @Override public String getName() {
        String username = getCredentialsManager().getUsername();
        Intrinsics.checkExpressionValueIsNotNull(username, "credentialsManager.username");
        return username;
    }

    @Override public long getPlayerId() {
        return getCredentialsManager().getUserId();
    }

    /**
     * Returns the tag captured in the constructor, which may be null.
     */
    @Override public String getUserTag() {
        return this.tag;
    }
}
