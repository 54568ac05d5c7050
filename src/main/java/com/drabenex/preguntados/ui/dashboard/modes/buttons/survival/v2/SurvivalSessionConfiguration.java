/*
 * Supplies survival session settings drawn from several app sources. The user tag is read once, at
 * construction, from the app config cached on disk by way of SurvivalTagExtractor. Identity values
 * come from a CredentialsManager fetched anew on each call. The agent string is rebuilt from the
 * Android context each time. Music and sound come from the shared game preferences and default to
 * enabled.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.utils.network.EterAgent;

import com.annimon.stream.Optional;

public final class SurvivalSessionConfiguration implements SessionConfiguration {

    private final String tag;

    public SurvivalSessionConfiguration() {
        DiskAppConfigRepository repository = DiskAppConfigRepositoryProvider.provide();
        // Tag of the cached app config, or null when none is stored
        this.tag = (String) ((Optional) repository.getFromDisk().map(SurvivalTagExtractor.INSTANCE)).orElse((Object) null);
    }

    /**
     * Nothing is cached, so each getter sees whichever manager the factory provides at the moment
     * it is called.
     */
    private final CredentialsManager loadCredentialsManager() {
        CredentialsManager manager = CredentialManagerFactory.provide();
        return manager;
    }

    public String getCookie() {
        String cookie = loadCredentialsManager().getCookie();
        return cookie;
    }

    public String getEterAgent() {
        String eterAgent = new EterAgent.Builder(AndroidComponentsFactory.provideContext()).getDefault().toString();
        return eterAgent;
    }

    public String getFacebookId() {
        return loadCredentialsManager().getFacebookId();
    }

    public boolean isMusicEnabled() {
        return DrabenexGamesPreferences.getInstance().getBoolean(DrabenexGamesPreferences.Preference.MUSIC, true);
    }

    public boolean isSoundEffectEnabled() {
        return DrabenexGamesPreferences.getInstance().getBoolean(DrabenexGamesPreferences.Preference.SOUND, true);
    }

    public String getName() {
        String username = loadCredentialsManager().getUsername();
        return username;
    }

    public long getPlayerId() {
        return loadCredentialsManager().getUserId();
    }

    /**
     * This is the value captured in the constructor, so a config stored later is not seen by this
     * instance.
     */
    public String getUserTag() {
        return this.tag;
    }
}
