/*
 * Supplies InstanceCache with an AccountService, built as an ApiAccountService over the
 * AccountFactory client for the stored Context and the current user id.
 */
package com.drabenex.preguntados.trivialive.v3.account;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.account.core.service.AccountService;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.ApiAccountService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class AccountServiceCreator implements InstanceCache.CreateInstance<AccountService> {

    private final Context context;

    @Override
    public final ApiAccountService run() {
        // The same two AccountFactory lookups feed the repository creator, so service and
        // repository share their client source and user id.
        return new ApiAccountService(
                AccountFactory.INSTANCE.accountClient(context),
                AccountFactory.INSTANCE.currentUserId()
        );
    }

    AccountServiceCreator(Context context) {
        this.context = context;
    }
}
