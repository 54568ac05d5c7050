/*
 * Supplies InstanceCache with a GetAccount action that wraps the AccountRepository AccountFactory
 * returns for the stored Context.
 */
package com.drabenex.preguntados.trivialive.v3.account;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.account.core.action.GetAccount;
import com.drabenex.preguntados.trivialive.v3.account.core.repository.AccountRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import kotlin.jvm.internal.Intrinsics;

final class GetAccountCreator implements InstanceCache.CreateInstance<GetAccount> {
    private final Context context;

    @Override
    public final GetAccount run() {
        AccountRepository repository = AccountFactory.INSTANCE.accountRepository(context);
        // Kotlin's intrinsic throws when the repository is null, reporting the expression text, so
        // GetAccount always receives a real repository.
        Intrinsics.checkExpressionValueIsNotNull(repository, "accountRepository(context)");
        return new GetAccount(repository);
    }

    GetAccountCreator(Context context) {
        this.context = context;
    }
}
