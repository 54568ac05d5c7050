/*
 * Declares the preferences file name and the three keys under which the session count and both
 * timestamps are stored.
 */
package com.drabenex.preguntados.appsflyer.infrastructure.repository;

public final class SharedPreferencesSessionRepositoryKt {

    private static final String PREFERENCES_FILE_NAME = "appsflyer_session";

    private static final String KEY_COUNT = "count";

    private static final String KEY_LAST_ACCESS_TIME = "lastAccessTime";

    private static final String KEY_FIRST_SESSION_TIME = "firstSessionTime";

}
