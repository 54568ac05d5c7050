/*
 * Builds a FeatureToggleService for a Context and picks its repository once, at creation. The
 * Companion does the work: selectRepository checks whether local toggles apply and returns either
 * a SharedPreferences repository seeded with DefaultFeatureToggles or one wrapping the
 * FirebaseRemoteConfig singleton. Because ApplicationType reports a release build, the local check
 * short-circuits before reading preferences and the Firebase repository is chosen. The static
 * method on the outer class forwards to the Companion.
 */
package com.drabenex.preguntados.toggles.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.toggles.core.FeatureToggleRepository;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.toggles.infrastructure.local.LocalFeatureTogglePreference;
import com.drabenex.preguntados.toggles.infrastructure.local.PreferencesFeatureToggleRepository;
import com.drabenex.preguntados.toggles.infrastructure.local.datasource.DefaultFeatureToggles;
import com.drabenex.preguntados.toggles.infrastructure.remote.FirebaseFeatureToggleRepository;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class FeatureToggleFactory {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        private final FeatureToggleRepository selectRepository(Context context) {
            // The choice is fixed per service, so changing the debug setting later does not swap
            // the repository of a service that already exists.
            return (shouldUseLocalToggles(context) ? createPreferencesRepository(context) : createFirebaseRepository());
        }

        private final LocalFeatureTogglePreference createLocalPreference(Context context) {
            return new LocalFeatureTogglePreference(context);
        }

        private final PreferencesFeatureToggleRepository createPreferencesRepository(Context context) {
            return new PreferencesFeatureToggleRepository(new DefaultFeatureToggles(), context);
        }

        private final FirebaseFeatureToggleRepository createFirebaseRepository() {
            // The instance is shared, and the repository constructor rewrites its settings and
            // defaults each time one is built.
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            return new FirebaseFeatureToggleRepository(firebaseRemoteConfig);
        }

        // Local toggles are only used in non-release builds with the debug setting switched on.
        private final boolean shouldUseLocalToggles(Context context) {
            return !ApplicationType.Companion.isRelease() && createLocalPreference(context).isEnabled();
        }

        public final FeatureToggleService createFeatureToggleService(Context context) {
            return new FeatureToggleService(selectRepository(context));
        }
    }


    /**
     * Static entry point that forwards to the Companion, so callers need not go through the
     * Companion field.
     */
    public static final FeatureToggleService createFeatureToggleService(Context context) {
        return Companion.createFeatureToggleService(context);
    }

}
