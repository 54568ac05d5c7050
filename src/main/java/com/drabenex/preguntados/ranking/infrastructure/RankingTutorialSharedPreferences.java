/*
 * Records for each user whether the ranking tutorial has been shown. It stores a boolean under a
 * key built from the tutorial key and the current user id. The id is read from the credentials
 * manager each time a key is built, so after an account switch the same store answers for the new
 * user.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RankingTutorialSharedPreferences {

    public static final String TUTORIAL_SHOWN_KEY = "ranking_tutorial_shown";

    @Deprecated
    public static final Companion Companion = new Companion(null);

    private final LocalPreferences localPreferences;

    public RankingTutorialSharedPreferences(@NonNull LocalPreferences localPreferences) {
        Intrinsics.checkParameterIsNotNull(localPreferences, "localPreferences");
        this.localPreferences = localPreferences;
    }

    /**
     * Example: user id 42 gives ranking_tutorial_shown_42. The id is fetched on each call, so
     * saving and reading reach the same key only while the same user is logged in.
     */
    private String tutorialKey() {
        return TUTORIAL_SHOWN_KEY + "_" + getCredentialsManager().getUserId();
    }

    private CredentialsManager getCredentialsManager() {
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(credentialsManager, "CredentialManagerFactory.provide()");
        return credentialsManager;
    }

    public final void clean() {
        localPreferences.clean();
    }

    /**
     * Always writes true; nothing here sets the flag back to false except clean.
     */
    public final void saveTutorialShown() {
        localPreferences.savePreference(tutorialKey(), true);
    }

    /**
     * A user with no saved entry reads false, so the tutorial counts as not yet shown until
     * saveTutorialShown runs for that user.
     */
    public final boolean tutorialShown() {
        return localPreferences.getBooleanPreference(tutorialKey(), false);
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
