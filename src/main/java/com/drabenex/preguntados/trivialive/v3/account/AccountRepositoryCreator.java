/*
 * Supplies InstanceCache with an AccountRepository, built as an ApiAccountRepository from the
 * AccountClient that AccountFactory returns for the stored Context plus AccountFactory's current
 * user id.
 */
package com.drabenex.preguntados.trivialive.v3.account;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.account.core.repository.AccountRepository;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.ApiAccountRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class AccountRepositoryCreator implements InstanceCache.CreateInstance<AccountRepository> {

    private final Context context;

    @Override
    public final ApiAccountRepository run() {
        return new ApiAccountRepository(
                AccountFactory.INSTANCE.accountClient(context),
                AccountFactory.INSTANCE.currentUserId()
        );
    }

    AccountRepositoryCreator(Context context) {
        this.context = context;
    }
}
