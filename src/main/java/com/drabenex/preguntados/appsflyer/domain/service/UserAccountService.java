/*
 * Reports login state from the shared user account.
 */
package com.drabenex.preguntados.appsflyer.domain.service;

import com.drabenex.preguntados.user.service.UserAccount;

import kotlin.jvm.internal.Intrinsics;

public final class UserAccountService {
    private final UserAccount userAccount;

    public UserAccountService(UserAccount userAccount) {
        Intrinsics.checkParameterIsNotNull(userAccount, "userAccount");
        this.userAccount = userAccount;
    }

    /**
     * Logged in means a strictly positive user id. For example, 0 or -1 gives false, and 42 gives
     * true.
     */
    public final boolean isUserLogged() {
        return this.userAccount.getUserId() > 0;
    }
}
