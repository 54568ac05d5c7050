package com.drabenex.gamescommon.analyticsevent;

/**
 * A screen that knows in which state the account it signs in is, so that what it tracks after the
 * sign-in can tell an account that was just linked apart.
 */
public interface IAccountStateKnower {

    enum AccountState {
        JUST_LINKED
    }

    AccountState getState();

    void setState(AccountState state);
}
