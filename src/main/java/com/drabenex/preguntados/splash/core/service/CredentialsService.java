/*
 * Splash-flow queries for first-install and session state, each answered asynchronously as a
 * Single<Boolean>.
 */
package com.drabenex.preguntados.splash.core.service;

import io.reactivex.Single;

public interface CredentialsService {
    Single<Boolean> isFirstInstall();

    Single<Boolean> userHasSession();
}
