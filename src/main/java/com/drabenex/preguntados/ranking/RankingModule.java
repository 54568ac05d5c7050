/*
 * Declares what the ranking feature offers the app and chooses which implementation provides it.
 * Callers get a module from Companion.get, which returns the V2 or V1 singleton with the session
 * configuration already set, or null when neither version is enabled. The other methods are then
 * called on that shared instance.
 */
package com.drabenex.preguntados.ranking;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.ranking.v1.RankingModuleV1;
import com.drabenex.preguntados.ranking.v2.RankingModuleV2;

import g.f0.d.m;

public interface RankingModule {

    @NonNull Companion companion = Companion.INSTANCE;

    @Nullable Application.ActivityLifecycleCallbacks rankingActivityCallback();

    void updateEvents(@NonNull Context context, @NonNull SessionConfiguration sessionConfiguration);

    void trackFeatureButtonClick(@NonNull Context context);

    boolean hasToShowSeasonFinished(@NonNull Context context);

    void showSeasonEnded(@NonNull Context context, @NonNull OnDismissListener onDismissListener);

    void refresh();

    void close();

    @Nullable Fragment getRankingFragment();

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * V2 is checked first, so it wins when both versions are enabled. Each branch returns a
         * shared singleton, so every call replaces that singleton's session configuration with the
         * one passed here.
         */
        @Nullable
        public final RankingModule get(@NonNull RankingVersions versions, @NonNull SessionConfiguration sessionConfiguration) {
            m.b(versions, "versions");
            m.b(sessionConfiguration, "sessionConfiguration");
            RankingModule rankingModule = null;

            if (versions.isEnabledV2()) {
                RankingModuleV2 moduleV2 = RankingModuleV2.INSTANCE;
                rankingModule = moduleV2;
                // The configuration is set before returning so callers never receive an
                // unconfigured module.
                moduleV2.setSessionConfiguration(sessionConfiguration);
            } else if (versions.isEnabledV1()) {
                RankingModuleV1 moduleV1 = RankingModuleV1.INSTANCE;
                rankingModule = moduleV1;
                moduleV1.setSessionConfiguration(sessionConfiguration);
            }

            return rankingModule;
        }
    }
}
