/*
 * On first initialization, points the shared URL manager at the production base URL and records
 * this in a dedicated preferences store. Later calls to init then leave any base URL chosen since
 * untouched.
 */
package com.drabenex.preguntados.debug;

import android.content.Context;

import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;
import com.drabenex.tools.api.datasource.URLKey;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.providers.URLManagerProvider;

public final class DebugMode {

    public static final DebugMode INSTANCE = new DebugMode();

    private DebugMode() {
    }

    private final void useDefaultBaseUrl() {
        URLManager urlManager = URLManagerProvider.getInstance();
        urlManager.setBaseURL(urlManager.getBaseURLByKey(URLKey.PROD));
    }

    public static final void init(Context context) {
        LocalPreferencesImpl preferences =
                new LocalPreferencesImpl(context, "trivia_crack_debug_settings");
        // A missing flag reads as false, so a fresh store takes the reset path.
        boolean initialized = preferences.getBooleanPreference("initialized", false);
        // Only reset the base URL the first time debug settings are set up.
        if (!initialized) {
            INSTANCE.useDefaultBaseUrl();
            // Saved only after the reset, so the reset runs once for each preferences store.
            preferences.savePreference("initialized", true);
        }
    }
}
