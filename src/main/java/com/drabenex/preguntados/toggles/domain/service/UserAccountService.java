/*
 * Tells whether a user is logged in and gives that user's id.
 */
package com.drabenex.preguntados.toggles.domain.service;

public interface UserAccountService {
    public long findUserId();

    public boolean isUserLogged();
}
