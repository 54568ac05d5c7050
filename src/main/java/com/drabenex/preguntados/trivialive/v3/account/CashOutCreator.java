/*
 * Supplies InstanceCache with a CashOut action that wraps the AccountService AccountFactory
 * returns for the stored Context.
 */
package com.drabenex.preguntados.trivialive.v3.account;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.account.core.action.CashOut;
import com.drabenex.preguntados.trivialive.v3.account.core.service.AccountService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import kotlin.jvm.internal.Intrinsics;

final class CashOutCreator implements InstanceCache.CreateInstance<CashOut> {
    private final Context context;

    @Override
    public final CashOut run() {
        AccountService service = AccountFactory.INSTANCE.accountService(context);
        // Kotlin's intrinsic throws if the factory returned null, naming the expression, so
        // CashOut is never built around a missing service.
        Intrinsics.checkExpressionValueIsNotNull(service, "accountService(context)");
        return new CashOut(service);
    }

    CashOutCreator(Context context) {
        this.context = context;
    }
}
