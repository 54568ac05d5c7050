/*
 * A stateless singleton that answers UserAccount queries by asking the CredentialsManager from
 * CredentialManagerFactory.provide() afresh on each call. Nothing is cached, so every result
 * reflects whatever manager provide returns at that moment.
 */
package com.drabenex.preguntados.user.service;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

public final class DefaultUserAccount implements UserAccount {

    /**
     * The private constructor makes INSTANCE the only instance, and holding no fields makes it
     * shareable.
     */
    public static final DefaultUserAccount INSTANCE = new DefaultUserAccount();


    private DefaultUserAccount() {
    }

    @Override
    public String getFacebookId() {
        CredentialsManager manager = CredentialManagerFactory.provide();
        return manager.getFacebookId();
    }

    @Override
    public String getFacebookName() {
        CredentialsManager manager = CredentialManagerFactory.provide();
        return manager.getFacebookName();
    }

    @Override
    public boolean getShowFacebookName() {
        CredentialsManager manager = CredentialManagerFactory.provide();
        return manager.getFbShowName();
    }

    @Override
    public boolean getShowFacebookPicture() {
        CredentialsManager manager = CredentialManagerFactory.provide();
        return manager.getFbShowPicture();
    }

    @Override
    public long getUserId() {
        CredentialsManager manager = CredentialManagerFactory.provide();
        return manager.getUserId();
    }

    @Override
    public String getUserName() {
        CredentialsManager manager = CredentialManagerFactory.provide();

        String username = manager.getUsername();

        return username;
    }

    @Override
    public boolean hasFacebook() {
        CredentialsManager manager = CredentialManagerFactory.provide();
        // Only a null Facebook id counts as absent, so any non-null id makes this true.
        return manager.getFacebookId() != null;
    }
}
