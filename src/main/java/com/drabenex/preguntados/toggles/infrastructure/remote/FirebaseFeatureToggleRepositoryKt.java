/*
 * Names the 900-second cache expiration and a log tag for the Firebase repository, which writes
 * the number inline.
 */
package com.drabenex.preguntados.toggles.infrastructure.remote;

public final class FirebaseFeatureToggleRepositoryKt {

    public static final long CACHE_EXPIRATION_IN_SECONDS = 900;

    public static final String TAG = "firebase_feature_toggles";
}
