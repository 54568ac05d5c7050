/*
 * Builds AccountViewModel from the account use cases cached by AccountFactory, plus an analytics
 * object from ActionFactory. create ignores modelClass beyond its null check and returns an
 * AccountViewModel cast to T. It must therefore only be asked for that class.
 */
package com.drabenex.preguntados.trivialive.v3.account.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.trivialive.v3.account.AccountFactory;
import com.drabenex.preguntados.trivialive.v3.account.core.action.CashOut;
import com.drabenex.preguntados.trivialive.v3.account.core.action.GetAccount;
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory;

import kotlin.jvm.internal.Intrinsics;

public final class AccountViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;

    public AccountViewModelFactory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // The stored context reaches the builders so the Retrofit client can be made when it is
        // first needed.
        GetAccount getAccount = AccountFactory.INSTANCE.getBalance$trivialive_release(this.context);
        Intrinsics.checkExpressionValueIsNotNull(getAccount, "AccountFactory.getBalance(context)");
        CashOut cashOut = AccountFactory.INSTANCE.cashOut$trivialive_release(this.context);
        Intrinsics.checkExpressionValueIsNotNull(cashOut, "AccountFactory.cashOut(context)");
        // Both use cases share one AccountClient underneath, and each non-null check throws
        // IllegalStateException before construction.
        return (T) new AccountViewModel(getAccount, cashOut, ActionFactory.INSTANCE.accountAnalytics$trivialive_release(this.context));
    }

    public final Context getContext() {
        return this.context;
    }
}
