/*
 * Wraps the credentials manager to answer two yes/no questions for the splash flow: whether this
 * is a first install and whether a user is signed in. Each answer is built from a Callable, so the
 * manager is read only when call() runs, not when the method returns.
 */
package com.drabenex.preguntados.splash.infrastructure.service;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.splash.core.service.CredentialsService;

import f.b.a0;

import g.f0.d.m;

import java.util.concurrent.Callable;

public final class SplashCredentialsService implements CredentialsService {
    private final CredentialsManager manager;

    public SplashCredentialsService(CredentialsManager manager) {
        m.b(manager, "manager");
        this.manager = manager;
    }

    /**
     * Reports true when the manager has no local installation id yet, and false once one exists.
     */
    @Override
    public a0<Boolean> isFirstInstall() {
        a0<Boolean> single = a0.c(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return computeFirstInstall();
            }

            public final boolean computeFirstInstall() {
                return !manager.hasLocalInstallationId();
            }
        });
        m.a(single, "Single.fromCallable { !m…asLocalInstallationId() }");
        return single;
    }

    /**
     * Reports whatever the manager says about the current sign-in state, read when call() runs.
     */
    @Override
    public a0<Boolean> userHasSession() {
        a0<Boolean> single = a0.c(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return isSignedIn();
            }

            public final boolean isSignedIn() {
                return manager.isUserSignedIn();
            }
        });
        m.a(single, "Single.fromCallable { manager.isUserSignedIn }");
        return single;
    }
}
